/*
 * Gives the app one static call per stored user field or UI flag, each a thin wrapper that fetches
 * the SharedPreferencesBase instance for the given context and reads or writes one
 * SharedPreferencesKey constant. The save and get methods for a field share one key, so the getter
 * reads back what the matching saver wrote. Remove methods never delete a key; they overwrite it
 * with an empty string or -1, so a getter called after a remove sees that placeholder. The class
 * holds no state of its own, and every call goes back through getInstance(context).
 */
package net.dravator.temp.file;

import android.content.Context;

/**
 * 获取SharedPreferences数据
 *
 */
public class SharedPreferencesDao {


   
	/**
	 * 用户id
	 * 
	 * @param context
	 */
	public static void saveUserId(Context context, int userId) {
		// The id is stored as an int, so getUserId reads it back with getIntParams and no explicit
		// default.
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_ID, userId);
	}

	public static int getUserId(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams(
				SharedPreferencesKey.USER_ID);
	}
	/**
	 * Clears the id the way the string removers do, by saving an empty string under USER_ID rather
	 * than an int.
	 */
	public static void removeUserId(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_ID,"");
	}
	/**
	 * 用户名
	 * 
	 * @param context
	 */
	public static void saveUserName(Context context, String userName) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_NAME, userName);
	}

	public static String getUserName(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(
				SharedPreferencesKey.USER_NAME);
	}
	
	/**
	 * Writes an empty string instead of deleting the key, so code that checks for a cleared name
	 * should test for an empty value.
	 */
	public static void removeUserName(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_NAME,"");
	}

	/**
	 * 用户电话
	 * 
	 * @param context
	 */
	public static void saveUserPhone(Context context, String userPhone) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_PHONE , userPhone);
	}

	public static String getUserPhone(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(
				SharedPreferencesKey.USER_PHONE);
	}
	
	public static void removeUserPhone(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_PHONE,"");
	}
	
	
	public static void saveUserLevel(Context context, int userLevel) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_LEVEL, userLevel);
	}
	
	/**
	 * Passes -1 as the default, the same value removeUserLevel writes, so a level that was never
	 * saved and a removed level both read back as -1.
	 */
	public static int getUserLevel(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams(
				SharedPreferencesKey.USER_LEVEL,-1);
	}
	
	public static void removeUserLevel(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_LEVEL,-1);
	}

	/**
	 * 用户邮箱
	 * 
	 * @param context
	 */
	public static void saveUserEmail(Context context, String userEmail) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_EMAIL, userEmail);
	}

	public static String getUserEmail(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(
				SharedPreferencesKey.USER_EMAIL);
	}
	
	public static void removeUserEmail(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_EMAIL,"");
	}
	/**
	 * 栏目标记状态
	 * 
	 * @param context
	 */
	public static void saveColumnSatus(Context context) {
		// Takes no value and always stores true, so through this class the column flag can only be
		// switched on; getColumnSatus returns false until the first call.
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.COLUMN_STATE , true);
	}

	public static boolean getColumnSatus(Context context) {
		return SharedPreferencesBase.getInstance(context).getBooleanParams(
				SharedPreferencesKey.COLUMN_STATE,false);
	}	
	
	/**
	 * 用户账号
	 * 
	 * @param context
	 * @param account
	 */
	public static void saveUserAccount(Context context, String account) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_ACCOUNT, account);
	}

	public static String getUserAccount(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(
				SharedPreferencesKey.USER_ACCOUNT);
	}
	/**
	 * The account remover follows the same empty-string convention as removeUserName, as do the
	 * nickname, phone and email removers.
	 */
	public static void removeUserAccount(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_ACCOUNT,"");
	}

	/**
	 * nickName
	 * 
	 * @param context
	 * @param nickname
	 */
	public static void saveUserNickName(Context context, String nickname) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_NICKNAME, nickname);
	}

	public static String getUserNickName(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(
				SharedPreferencesKey.USER_NICKNAME);
	}
	public static void removeUserNickName(Context context) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.USER_NICKNAME,"");
	}

	/**
	 * 字体大小
	 * 
	 */
	public static void saveFontSize(Context context,int fontSize) {
		
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.FONT_SIZE, fontSize);
	}
	/**
	 * With 0 as the default, a size that was never saved comes back as 0, which callers must tell
	 * apart from a real size.
	 */
	public static int getFontSize(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams(
				SharedPreferencesKey.FONT_SIZE, 0);
	}

	/**
	 * Uses the one-argument getBooleanParams, so the value returned before saveNewHandLead runs is
	 * whatever default that overload supplies, unlike getColumnSatus, which passes false
	 * explicitly.
	 */
	public static boolean getNewHandLead(Context context) {
		return SharedPreferencesBase.getInstance(context).getBooleanParams(
				SharedPreferencesKey.NEW_HAND_LEAD);
	}
	
	public static void saveNewHandLead(Context context, boolean newHandLeadFlag) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.NEW_HAND_LEAD, newHandLeadFlag);
	}
	public static boolean getHomeLead(Context context) {
		return SharedPreferencesBase.getInstance(context).getBooleanParams(
				SharedPreferencesKey.HOME_LEAD);
	}
	
	public static void saveHomeLead(Context context, boolean homeLead) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.HOME_LEAD, homeLead);
	}
	public static boolean getShootLead(Context context) {
		return SharedPreferencesBase.getInstance(context).getBooleanParams(
				SharedPreferencesKey.SHOOT_LEAD);
	}
	
	public static void saveShootLead(Context context, boolean shootLead) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.SHOOT_LEAD, shootLead);
	}
	public static boolean getColumnLead(Context context) {
		return SharedPreferencesBase.getInstance(context).getBooleanParams(
				SharedPreferencesKey.COLUMN_LEAD);
	}
	
	public static void saveColumnLead(Context context, boolean columnLead) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.COLUMN_LEAD, columnLead);
	}
	public static void saveClientId(Context context,String client_id) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.CLIENT_ID, client_id);
	}
	/**
	 * There is no remove method for the client id; to change it, overwrite it with saveClientId.
	 */
	public static String getClientId(Context context) {
		return SharedPreferencesBase.getInstance(context).getStrParams(
				SharedPreferencesKey.CLIENT_ID);
	}
	public static void saveHomeTab(Context context,int position) {
		SharedPreferencesBase.getInstance(context).saveParams(
				SharedPreferencesKey.HOMETAB, position);
	}
	/**
	 * Reads the saved tab position with the one-argument getIntParams, so before any save the
	 * position is that overload's default.
	 */
	public static int getHomeTab(Context context) {
		return SharedPreferencesBase.getInstance(context).getIntParams(
				SharedPreferencesKey.HOMETAB);
	}
	
	
}
