package com.lanvelor.fnsdk.tool.fk;

public final class R {
	public static final class drawable 
	{
		private drawable(){}
		
		public static final int fnsdk_demo_app_icon = 0x7f010000;
	}
	
	public static final class xml 
	{
    	public static final int fn_file_paths = 0x7f070000;
	}
	
	public static final class string 
	{
	    public static final int fnsdk_demo_app_name = 0x7f060064;
	    public static final int hours_ago = 0x7f060086;
	    public static final int just_now = 0x7f060088;
	    public static final int minutes_ago = 0x7f0600ab;
	}
	
	public static final class layout 
	{
		public static final int fnsdk_demo_activity_main_v2 = 0x7f040025;
		public static final int fnsdk_demo_div_line = 0x7f040026;
		public static final int fnsdk_demo_panel_view = 0x7f040027;
		public static final int fnsdk_demo_panel_view_tab_btn = 0x7f040028;
		public static final int fnsdk_demo_trace_list_item = 0x7f040029;
	}
	
	public static final class id 
	{
	    public static final int fn_btn_clear = 0x7f030077;
	    public static final int fn_div_line_title = 0x7f0300bd;
	    public static final int fn_layout_all = 0x7f0300d8;
	    public static final int fn_layout_custom = 0x7f0300d9;
	    public static final int fn_layout_trace = 0x7f0300da;
	    public static final int fn_line_for_horizontal = 0x7f0300db;
	    public static final int fn_line_for_vertical = 0x7f0300dc;
	    public static final int fn_list = 0x7f0300dd;
	    public static final int fn_panel_layout = 0x7f0300df;
	    public static final int fn_panel_layout_content = 0x7f0300e0;
	    public static final int fn_panel_layout_title = 0x7f0300e1;
	    public static final int fn_panel_layout_title_extra = 0x7f0300e2;
	    public static final int fn_panel_layout_title_tab = 0x7f0300e3;
	    public static final int fn_panel_tab_btn = 0x7f0300e4;
	    public static final int fn_panel_tab_btn_bg = 0x7f0300e5;
	    public static final int fn_title = 0x7f0300f1;
	    public static final int fn_trace_tv_expand = 0x7f0300f2;
	    public static final int fn_trace_tv_msg = 0x7f0300f3;
	}
}
