/*
 * Calls methods and reads fields on classes looked up by name at run time. Each helper resolves
 * the class with Class.forName and finds a public member with a fixed parameter list. Every
 * failure is only logged, so a wrong name or signature does nothing or returns null.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.Bundle;

import com.ab.view.slidingmenu.SlidingMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

public class Reflection{
	

	public static void callSkipToTemplate(String className, String medthod, Context context, ShowLinkedModel info, int type) {
		try {
			Class<?> clazz = Class.forName(className);
			Method m = clazz.getMethod(medthod, Context.class, ShowLinkedModel.class, int.class);
			// The class object is passed as the receiver, and invoke ignores the receiver only for
			// static methods. The target must therefore be a public static method that takes
			// exactly these parameter types.
			m.invoke(clazz, context, info, type);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public static void callSkipToDetail(String className, String medthod, Context context, NewsModel newsModel) {
		try {
			Class<?> clazz = Class.forName(className);
			Method m = clazz.getMethod(medthod, Context.class, NewsModel.class);
			m.invoke(clazz, context, newsModel);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public static void callSetOpenListener(String className, String medthod, Context context, SlidingMenu.OnOpenListener onOpenListener) {
		try {
			Class<?> clazz = Class.forName(className);
			Method m = clazz.getMethod(medthod, Context.class, SlidingMenu.OnOpenListener.class);
			m.invoke(clazz, context, onOpenListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	public static void callLauncher(String className, String medthod, Context context, Bundle exBundle) {
		try {
			Class<?> clazz = Class.forName(className);
			Method m = clazz.getMethod(medthod, Context.class, Class.class, Bundle.class);
			// The looked-up class is also passed as the second argument, so the launcher method
			// receives its own class.
			m.invoke(clazz, context,clazz, exBundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static Object getStaticProperty(String className, String fieldName) {
		Object o = null;
		try {
			Class<?> ownerClass = Class.forName(className);
			Field field = ownerClass.getField(fieldName);
			// For a static field the argument to get is ignored. The result is null when the
			// lookup or the access fails.
			o = field.get(ownerClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	public static Class<?> getClass(String className) {
		Class<?> clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clazz;
	}
	
}
