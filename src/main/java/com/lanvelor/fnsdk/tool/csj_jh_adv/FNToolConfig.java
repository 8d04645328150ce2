package com.lanvelor.fnsdk.tool.csj_jh_adv;

public class FNToolConfig {
	/*
	 以下是“穿山甲集合广告服务”插件配置参数，各项说明如下：
	 VERSION 为插件版本号。
	 fn_pluginId是本插件的插件ID。
	 fn_pluginTag是本插件的标识。
	 appId 是穿山甲appid, 用于初始化穿山甲SDK。
	 interstitialId 是 插屏广告id。
	 videoId 是 激励视频广告id。
	 videoIdMap 是 激励视频广告id防串包(key为渠道, 逗号分开, value为激励视频ID)。
	 bannerId 是 banner广告id
	*/

    public static String VERSION = "6.4.1.5-20241029";

    public static String fn_pluginId = "219";
    public static String fn_pluginTag = "csj_jh_adv";//用于匹配对应服务

    public static String appId = "_csj_t_";
    public static String videoId = "_csj_v_";
    public static String videoIdMap = "";  //防串包, key为渠道, value为激励视频ID
    public static String interstitialId = "";
    public static String bannerId = "";
    /**
     * None of these fields is final, so any code in the process can overwrite them before they are
     * read.
     */
    public static boolean isHorizontal = false;
    //是否开启日志打印
    public static boolean isDebug = false;
}
