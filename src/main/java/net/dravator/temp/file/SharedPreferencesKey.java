package net.dravator.temp.file;

/**
 * SharedPreferences配置存储标识
 * 
 */
public interface SharedPreferencesKey {
	/**栏目状态标志**/
	public static final String COLUMN_STATE = "column_save_state";
	/**用户id**/
	public static final String USER_ID = "userId";
	/**用户账号**/
	public static final String USER_ACCOUNT = "userAccount";
	/**用户名**/
	public static final String USER_NAME = "userName";
	/**第三方登录标识**/
	public static final String IS_THIRDLOG = "thirdLog";
	/**第三方登录nickName**/
	public static final String USER_NICKNAME = "userNickName";
	/**用户电话**/
	public static final String USER_PHONE = "phone";
	/**用户等级**/
	public static final String USER_LEVEL = "level";
	/**用户邮箱**/
	public static final String USER_EMAIL = "userEmail";
	/**字体大小**/
	public static final String FONT_SIZE = "font_size";
	/**新手引导界面**/
	public static final String NEW_HAND_LEAD = "new_hand_lead";
	/**新手引导主界面**/
	public static final String HOME_LEAD = "home_lead";
	/**新手引导拍客界面**/
	public static final String SHOOT_LEAD = "shoot_lead";
	/**新手引导栏目界面**/
	public static final String COLUMN_LEAD = "column_lead";
	/**clientId**/
	public static final String CLIENT_ID = "client_id";
	/**记录Tab位置**/
	public static final String HOMETAB = "homeTab";
	
}
