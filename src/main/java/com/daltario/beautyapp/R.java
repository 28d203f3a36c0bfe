package com.daltario.beautyapp;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int com_google_android_gms_fonts_certs = 2130903040;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903041;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099681;

    public static final int black_grey = 2131099682;

    public static final int c0 = 2131099695;

    public static final int c1 = 2131099696;

    public static final int c10 = 2131099697;

    public static final int c100 = 2131099698;

    public static final int c11 = 2131099699;

    public static final int c12 = 2131099700;

    public static final int c13 = 2131099701;

    public static final int c14 = 2131099702;

    public static final int c15 = 2131099703;

    public static final int c16 = 2131099704;

    public static final int c17 = 2131099705;

    public static final int c18 = 2131099706;

    public static final int c19 = 2131099707;

    public static final int c2 = 2131099708;

    public static final int c20 = 2131099709;

    public static final int c21 = 2131099710;

    public static final int c22 = 2131099711;

    public static final int c23 = 2131099712;

    public static final int c24 = 2131099713;

    public static final int c25 = 2131099714;

    public static final int c26 = 2131099715;

    public static final int c27 = 2131099716;

    public static final int c28 = 2131099717;

    public static final int c29 = 2131099718;

    public static final int c3 = 2131099719;

    public static final int c30 = 2131099720;

    public static final int c31 = 2131099721;

    public static final int c32 = 2131099722;

    public static final int c33 = 2131099723;

    public static final int c34 = 2131099724;

    public static final int c35 = 2131099725;

    public static final int c36 = 2131099726;

    public static final int c37 = 2131099727;

    public static final int c38 = 2131099728;

    public static final int c39 = 2131099729;

    public static final int c4 = 2131099730;

    public static final int c40 = 2131099731;

    public static final int c41 = 2131099732;

    public static final int c42 = 2131099733;

    public static final int c43 = 2131099734;

    public static final int c44 = 2131099735;

    public static final int c45 = 2131099736;

    public static final int c46 = 2131099737;

    public static final int c47 = 2131099738;

    public static final int c48 = 2131099739;

    public static final int c49 = 2131099740;

    public static final int c5 = 2131099741;

    public static final int c50 = 2131099742;

    public static final int c51 = 2131099743;

    public static final int c52 = 2131099744;

    public static final int c53 = 2131099745;

    public static final int c54 = 2131099746;

    public static final int c55 = 2131099747;

    public static final int c56 = 2131099748;

    public static final int c57 = 2131099749;

    public static final int c58 = 2131099750;

    public static final int c59 = 2131099751;

    public static final int c6 = 2131099752;

    public static final int c60 = 2131099753;

    public static final int c61 = 2131099754;

    public static final int c62 = 2131099755;

    public static final int c63 = 2131099756;

    public static final int c64 = 2131099757;

    public static final int c65 = 2131099758;

    public static final int c66 = 2131099759;

    public static final int c67 = 2131099760;

    public static final int c68 = 2131099761;

    public static final int c69 = 2131099762;

    public static final int c7 = 2131099763;

    public static final int c70 = 2131099764;

    public static final int c71 = 2131099765;

    public static final int c72 = 2131099766;

    public static final int c73 = 2131099767;

    public static final int c74 = 2131099768;

    public static final int c75 = 2131099769;

    public static final int c76 = 2131099770;

    public static final int c77 = 2131099771;

    public static final int c78 = 2131099772;

    public static final int c79 = 2131099773;

    public static final int c8 = 2131099774;

    public static final int c80 = 2131099775;

    public static final int c81 = 2131099776;

    public static final int c82 = 2131099777;

    public static final int c83 = 2131099778;

    public static final int c84 = 2131099779;

    public static final int c85 = 2131099780;

    public static final int c86 = 2131099781;

    public static final int c87 = 2131099782;

    public static final int c88 = 2131099783;

    public static final int c89 = 2131099784;

    public static final int c9 = 2131099785;

    public static final int c90 = 2131099786;

    public static final int c91 = 2131099787;

    public static final int c92 = 2131099788;

    public static final int c93 = 2131099789;

    public static final int c94 = 2131099790;

    public static final int c95 = 2131099791;

    public static final int c96 = 2131099792;

    public static final int c97 = 2131099793;

    public static final int c98 = 2131099794;

    public static final int c99 = 2131099795;

    public static final int colorAccent = 2131099802;

    public static final int colorPrimary = 2131099803;

    public static final int colorPrimaryDark = 2131099804;

    public static final int dark = 2131099816;

    public static final int ic_launcher_background = 2131099865;

    public static final int margin = 2131100301;

    public static final int trans = 2131100546;

    public static final int white = 2131100547;
  }

  public static final class drawable {
    private drawable() {}

    public static final int android = 2131230845;

    public static final int applogo = 2131230846;

    public static final int apply = 2131230847;

    public static final int backbox = 2131230850;

    public static final int backforedittxt = 2131230851;

    public static final int backviewcontrolerimgtxt = 2131230852;

    public static final int button_shape = 2131230861;

    public static final int crop_free = 2131230882;

    public static final int cursor_shape = 2131230883;

    public static final int facebook = 2131230889;

    public static final int fiverr = 2131230890;

    public static final int ic_arrow_back_black_24dp = 2131230894;

    public static final int ic_baseline_background = 2131230895;

    public static final int ic_baseline_color_lens_24 = 2131230896;

    public static final int ic_baseline_content_copy_24 = 2131230897;

    public static final int ic_baseline_delete_outline_24 = 2131230898;

    public static final int ic_baseline_email_24 = 2131230899;

    public static final int ic_baseline_keyboard_arrow_down_24 = 2131230900;

    public static final int ic_baseline_radio_button_unchecked_24 = 2131230901;

    public static final int ic_baseline_settings_backup_restore_24 = 2131230902;

    public static final int ic_baseline_share_24 = 2131230903;

    public static final int ic_baseline_videogame_asset_24 = 2131230904;

    public static final int ic_baseline_wallpaper_24 = 2131230905;

    public static final int ic_brush_black_24dp = 2131230906;

    public static final int ic_cancel = 2131230915;

    public static final int ic_category = 2131230916;

    public static final int ic_chevron_left_black_24dp = 2131230917;

    public static final int ic_chevron_right_black_24dp = 2131230918;

    public static final int ic_color = 2131230921;

    public static final int ic_compression = 2131230922;

    public static final int ic_delete = 2131230923;

    public static final int ic_edit_black_24dp = 2131230924;

    public static final int ic_eraser = 2131230925;

    public static final int ic_font = 2131230926;

    public static final int ic_font2 = 2131230927;

    public static final int ic_fontsize = 2131230928;

    public static final int ic_format_bold_black_24dp = 2131230929;

    public static final int ic_format_color_text_black_24dp = 2131230930;

    public static final int ic_format_italic_black_24dp = 2131230931;

    public static final int ic_format_underlined_black_24dp = 2131230932;

    public static final int ic_gallery = 2131230933;

    public static final int ic_height = 2131230934;

    public static final int ic_heightnew = 2131230935;

    public static final int ic_image_black_24dp = 2131230936;

    public static final int ic_info_outline_black_24dp = 2131230937;

    public static final int ic_insert_emoticon_black_24dp = 2131230938;

    public static final int ic_instagram = 2131230939;

    public static final int ic_justifycenter = 2131230940;

    public static final int ic_justifyleft = 2131230941;

    public static final int ic_justifyright = 2131230942;

    public static final int ic_keyboard_arrow_down_black_24dp = 2131230943;

    public static final int ic_keyboard_arrow_up_black_24dp = 2131230944;

    public static final int ic_launcher_background = 2131230946;

    public static final int ic_launcher_foreground = 2131230947;

    public static final int ic_opacity_black_24dp = 2131230957;

    public static final int ic_paint_palette = 2131230959;

    public static final int ic_paint_palette2 = 2131230960;

    public static final int ic_pngformat = 2131230961;

    public static final int ic_redo_black_24dp = 2131230962;

    public static final int ic_rotate_left_black_24dp = 2131230964;

    public static final int ic_rotate_right_black_24dp = 2131230965;

    public static final int ic_save_black_24dp = 2131230966;

    public static final int ic_script = 2131230968;

    public static final int ic_squareshapes = 2131230970;

    public static final int ic_stickericon = 2131230971;

    public static final int ic_tattooicon = 2131230972;

    public static final int ic_text_fields_black_24dp = 2131230973;

    public static final int ic_textshadow = 2131230974;

    public static final int ic_textshadow2 = 2131230975;

    public static final int ic_undo_black_24dp = 2131230976;

    public static final int ic_width = 2131230977;

    public static final int ic_widthnew = 2131230978;

    public static final int ic_zoom_in_black_24dp = 2131230979;

    public static final int ic_zoom_out_black_24dp = 2131230980;

    public static final int icon_frame = 2131230981;

    public static final int instagram = 2131230983;

    public static final int khamsat = 2131230984;

    public static final int linkedin = 2131230985;

    public static final int login_btn = 2131230986;

    public static final int messenger = 2131231009;

    public static final int oval_shape = 2131231063;

    public static final int pinterest = 2131231064;

    public static final int quoteapp = 2131231065;

    public static final int quranlogo = 2131231066;

    public static final int resize = 2131231067;

    public static final int result_show_frame = 2131231068;

    public static final int shape_aboutapp = 2131231070;

    public static final int shape_back = 2131231071;

    public static final int shape_color = 2131231072;

    public static final int shape_dialog = 2131231073;

    public static final int shape_insta_dialog = 2131231074;

    public static final int shapeforaddtxt = 2131231075;

    public static final int share = 2131231076;

    public static final int snapchat = 2131231077;

    public static final int star_me = 2131231078;

    public static final int telegram = 2131231079;

    public static final int teshirt = 2131231080;

    public static final int thanksalotwhite = 2131231082;

    public static final int transparent_png = 2131231085;

    public static final int transview = 2131231086;

    public static final int tumblr = 2131231087;

    public static final int twitter = 2131231088;

    public static final int txtadd_shape = 2131231089;

    public static final int whatsapp = 2131231090;

    public static final int wordlogo = 2131231092;

    public static final int youtube = 2131231093;
  }

  public static final class font {
    private font() {}

    public static final int almaraibold_ar = 2131296256;

    public static final int amiribold_ar = 2131296257;

    public static final int arfont1 = 2131296258;

    public static final int arfont10 = 2131296259;

    public static final int arfont11 = 2131296260;

    public static final int arfont12 = 2131296261;

    public static final int arfont13 = 2131296262;

    public static final int arfont14 = 2131296263;

    public static final int arfont15 = 2131296264;

    public static final int arfont16 = 2131296265;

    public static final int arfont17 = 2131296266;

    public static final int arfont18 = 2131296267;

    public static final int arfont19 = 2131296268;

    public static final int arfont2 = 2131296269;

    public static final int arfont20 = 2131296270;

    public static final int arfont21 = 2131296271;

    public static final int arfont22 = 2131296272;

    public static final int arfont3 = 2131296273;

    public static final int arfont4 = 2131296274;

    public static final int arfont5 = 2131296275;

    public static final int arfont6 = 2131296276;

    public static final int arfont7 = 2131296277;

    public static final int arfont8 = 2131296278;

    public static final int arfont9 = 2131296279;

    public static final int crimson = 2131296280;

    public static final int f_1 = 2131296281;

    public static final int f_10 = 2131296282;

    public static final int f_11 = 2131296283;

    public static final int f_12 = 2131296284;

    public static final int f_13 = 2131296285;

    public static final int f_14 = 2131296286;

    public static final int f_15 = 2131296287;

    public static final int f_16 = 2131296288;

    public static final int f_17 = 2131296289;

    public static final int f_2 = 2131296290;

    public static final int f_3 = 2131296291;

    public static final int f_4 = 2131296292;

    public static final int f_5 = 2131296293;

    public static final int f_6 = 2131296294;

    public static final int f_7 = 2131296295;

    public static final int f_8 = 2131296296;

    public static final int f_9 = 2131296297;

    public static final int font1 = 2131296298;

    public static final int font10 = 2131296299;

    public static final int font11 = 2131296300;

    public static final int font12 = 2131296301;

    public static final int font13 = 2131296302;

    public static final int font14 = 2131296303;

    public static final int font15 = 2131296304;

    public static final int font16 = 2131296305;

    public static final int font17 = 2131296306;

    public static final int font18 = 2131296307;

    public static final int font19 = 2131296308;

    public static final int font2 = 2131296309;

    public static final int font20 = 2131296310;

    public static final int font21 = 2131296311;

    public static final int font22 = 2131296312;

    public static final int font23 = 2131296313;

    public static final int font24 = 2131296314;

    public static final int font25 = 2131296315;

    public static final int font26 = 2131296316;

    public static final int font27 = 2131296317;

    public static final int font3 = 2131296318;

    public static final int font4 = 2131296319;

    public static final int font5 = 2131296320;

    public static final int font6 = 2131296321;

    public static final int font7 = 2131296322;

    public static final int font8 = 2131296323;

    public static final int font9 = 2131296324;

    public static final int lobster = 2131296325;

    public static final int lobstertwo = 2131296326;

    public static final int nomark = 2131296327;

    public static final int roboto_medium = 2131296328;

    public static final int tangerbold = 2131296329;
  }

  public static final class id {
    private id() {}

    public static final int Brush = 2131361795;

    public static final int aboutApp = 2131361807;

    public static final int adView = 2131361865;

    public static final int ad_advertiser = 2131361866;

    public static final int ad_body = 2131361867;

    public static final int ad_call_to_action = 2131361868;

    public static final int ad_headline = 2131361869;

    public static final int ad_icon = 2131361870;

    public static final int ad_media = 2131361871;

    public static final int ad_price = 2131361872;

    public static final int ad_stars = 2131361873;

    public static final int ad_store = 2131361874;

    public static final int ad_view = 2131361875;

    public static final int add_Text = 2131361877;

    public static final int add_text_done_tv = 2131361878;

    public static final int add_text_edit_text = 2131361879;

    public static final int arabic_fonts = 2131361893;

    public static final int arabicscrip = 2131361894;

    public static final int background_Select = 2131361902;

    public static final int background_color_dialog = 2131361903;

    public static final int brush_color_dialog = 2131361922;

    public static final int clearstroke = 2131361945;

    public static final int color_background = 2131361953;

    public static final int comppressedSize = 2131361954;

    public static final int compressbtn = 2131361956;

    public static final int compressed = 2131361957;

    public static final int contact_us = 2131361960;

    public static final int copy_img = 2131361967;

    public static final int copy_txt = 2131361968;

    public static final int cropImageView = 2131361972;

    public static final int cropoption = 2131361973;

    public static final int design = 2131361986;

    public static final int designs = 2131361992;

    public static final int edit = 2131362015;

    public static final int editHeight = 2131362016;

    public static final int editWidth = 2131362017;

    public static final int email = 2131362021;

    public static final int emoji = 2131362023;

    public static final int english_fonts = 2131362027;

    public static final int englishscrip = 2131362028;

    public static final int eraser = 2131362031;

    public static final int explainApp = 2131362036;

    public static final int facebook = 2131362037;

    public static final int fiverr = 2131362049;

    public static final int flag = 2131362051;

    public static final int gallery_background = 2131362060;

    public static final int getImageFromGallery = 2131362061;

    public static final int heightminus = 2131362072;

    public static final int heightplus = 2131362073;

    public static final int horiscrollcropoption = 2131362079;

    public static final int image_Design_Only = 2131362088;

    public static final int image_Resizer_Only = 2131362089;

    public static final int imgBackground = 2131362090;

    public static final int imgColorBackground = 2131362091;

    public static final int imgSocialIcon = 2131362098;

    public static final int imgSticker = 2131362099;

    public static final int imgshare = 2131362100;

    public static final int insta_contact = 2131362105;

    public static final int insta_dialog = 2131362106;

    public static final int instagram = 2131362107;

    public static final int justifycenter = 2131362115;

    public static final int justifyleft = 2131362116;

    public static final int justifyright = 2131362117;

    public static final int khamsat = 2131362118;

    public static final int layout_BackgroundOptions = 2131362122;

    public static final int layout_BrushOptions = 2131362123;

    public static final int layout_ImageViewOptions = 2131362124;

    public static final int layout_ShadowOption = 2131362125;

    public static final int layout_StickerColorOptions = 2131362126;

    public static final int layout_TextBackgroundOptions = 2131362127;

    public static final int layout_TextBackgroundStrokeOptions = 2131362128;

    public static final int layout_TextColorSizeOptions = 2131362129;

    public static final int layout_TextFormatOptions = 2131362130;

    public static final int layout_TextViewOptions = 2131362131;

    public static final int layout_ViewControlOptions = 2131362132;

    public static final int layoutofresize = 2131362133;

    public static final int layoutofsocialicon = 2131362134;

    public static final int lineView = 2131362141;

    public static final int linkedin = 2131362143;

    public static final int mFont_txt = 2131362147;

    public static final int mainToolMenu = 2131362148;

    public static final int maintool = 2131362149;

    public static final int mbold = 2131362175;

    public static final int mdown = 2131362176;

    public static final int messenger = 2131362179;

    public static final int mfont = 2131362180;

    public static final int mitalic = 2131362183;

    public static final int mleft = 2131362184;

    public static final int mright = 2131362192;

    public static final int mtextsize = 2131362193;

    public static final int munderline = 2131362218;

    public static final int mup = 2131362219;

    public static final int mzoomout = 2131362220;

    public static final int navigation = 2131362221;

    public static final int navigation2 = 2131362222;

    public static final int newimage = 2131362233;

    public static final int open_background = 2131362249;

    public static final int open_background_resize = 2131362250;

    public static final int open_colors = 2131362251;

    public static final int open_colors_resize = 2131362252;

    public static final int open_compress_image = 2131362253;

    public static final int open_gallery = 2131362254;

    public static final int open_gallery_resize = 2131362255;

    public static final int open_transparent = 2131362270;

    public static final int original = 2131362271;

    public static final int originalSize = 2131362272;

    public static final int photoEditorView = 2131362292;

    public static final int pinterest = 2131362294;

    public static final int radius_four = 2131362302;

    public static final int radius_one = 2131362303;

    public static final int radius_three = 2131362304;

    public static final int radius_two = 2131362305;

    public static final int rateApp = 2131362306;

    public static final int recycler_ViewColoro_Shape = 2131362313;

    public static final int recycler_viewColor2 = 2131362314;

    public static final int recycler_viewColorbrush = 2131362315;

    public static final int recycler_viewColortxtbackground = 2131362316;

    public static final int recycler_viewColortxtbackgroundstroke = 2131362317;

    public static final int recycler_viewcolor = 2131362318;

    public static final int recycler_viewsocialresize = 2131362319;

    public static final int redo = 2131362320;

    public static final int removeAllView = 2131362321;

    public static final int removeAllView_img = 2131362322;

    public static final int removeView_img = 2131362323;

    public static final int removeView_txt = 2131362324;

    public static final int resize = 2131362326;

    public static final int rotateleft = 2131362332;

    public static final int rotatelft = 2131362333;

    public static final int rotaterght = 2131362334;

    public static final int rotatewright = 2131362335;

    public static final int rvEmoji = 2131362338;

    public static final int rvFont = 2131362339;

    public static final int saceImage = 2131362340;

    public static final int save_Image = 2131362341;

    public static final int save_jpeg = 2131362342;

    public static final int save_png = 2131362345;

    public static final int save_png_t = 2131362346;

    public static final int save_webp = 2131362347;

    public static final int save_webp_t = 2131362348;

    public static final int saveimg = 2131362349;

    public static final int scripts = 2131362353;

    public static final int seekbarbrushopacity = 2131362369;

    public static final int seekbarbrushsize = 2131362370;

    public static final int seekbarfontsize = 2131362371;

    public static final int seekbarradiusbacktxt = 2131362372;

    public static final int seekbarradiusbacktxtopacity = 2131362373;

    public static final int seekbarradiusbacktxtopacitystroke = 2131362374;

    public static final int seekbarradiusbacktxtstroke = 2131362375;

    public static final int seekbartextshadow = 2131362376;

    public static final int seekbarwidthbacktxtstroke = 2131362377;

    public static final int select_Logo_gallery = 2131362378;

    public static final int shadow_color_dialog = 2131362382;

    public static final int shadowcolor = 2131362383;

    public static final int shapes = 2131362384;

    public static final int share = 2131362385;

    public static final int shareApp = 2131362386;

    public static final int snapchat = 2131362403;

    public static final int social_Icons = 2131362404;

    public static final int stickers = 2131362426;

    public static final int stroke_color_dialog = 2131362429;

    public static final int tashkeel_eight = 2131362447;

    public static final int tashkeel_five = 2131362448;

    public static final int tashkeel_four = 2131362449;

    public static final int tashkeel_one = 2131362450;

    public static final int tashkeel_seven = 2131362451;

    public static final int tashkeel_six = 2131362452;

    public static final int tashkeel_three = 2131362453;

    public static final int tashkeel_two = 2131362454;

    public static final int tattoo = 2131362455;

    public static final int template_background = 2131362456;

    public static final int text_color_dialog = 2131362464;

    public static final int textbackground = 2131362468;

    public static final int textbackgroundcolor = 2131362469;

    public static final int textbackgroundstrokebtn = 2131362470;

    public static final int transparent_background = 2131362495;

    public static final int tumbler = 2131362497;

    public static final int twitter = 2131362499;

    public static final int txtClose = 2131362500;

    public static final int txtDone = 2131362501;

    public static final int txtEmoji = 2131362502;

    public static final int txtPath = 2131362503;

    public static final int txt_ViewControl = 2131362504;

    public static final int txt_dia = 2131362505;

    public static final int undo = 2131362507;

    public static final int viewbeback = 2131362519;

    public static final int viewbebackimg = 2131362520;

    public static final int viewcontrolimg = 2131362521;

    public static final int viewcornerimg = 2131362522;

    public static final int viewedit = 2131362523;

    public static final int vieweditchange = 2131362524;

    public static final int viewlock = 2131362525;

    public static final int viewlockimg = 2131362526;

    public static final int viewopencolorshape = 2131362527;

    public static final int wallpaper = 2131362530;

    public static final int whatsapp = 2131362532;

    public static final int widthminus = 2131362534;

    public static final int widthplus = 2131362535;

    public static final int youtube = 2131362544;

    public static final int zoomin = 2131362545;

    public static final int imgPhotoEditorClose = 2131362546;

    public static final int tvTextEditor = 2131362547;

    public static final int imgPhotoEditorImage = 2131362548;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_aboutapp = 2131558428;

    public static final int activity_compress = 2131558429;

    public static final int activity_crop_image = 2131558430;

    public static final int activity_main = 2131558431;

    public static final int activity_photoeditor = 2131558432;

    public static final int activity_result_show = 2131558433;

    public static final int ad_unified_black = 2131558434;

    public static final int add_text_dialog = 2131558435;

    public static final int fragment_bottom_font_dialog = 2131558458;

    public static final int fragment_bottom_sticker_emoji_dialog = 2131558459;

    public static final int insta_infodialog = 2131558462;

    public static final int item_color = 2131558463;

    public static final int row_background = 2131558532;

    public static final int row_background_color = 2131558533;

    public static final int row_emoji = 2131558534;

    public static final int row_font = 2131558535;

    public static final int row_social_icon = 2131558536;

    public static final int row_sticker = 2131558537;
  }

  public static final class menu {
    private menu() {}

    public static final int font = 2131689472;

    public static final int image_radius_choose = 2131689473;

    public static final int menu_main = 2131689474;

    public static final int navigation = 2131689475;

    public static final int navigation2 = 2131689476;

    public static final int save_option = 2131689477;

    public static final int save_option_transparent = 2131689478;

    public static final int scriptmenu = 2131689479;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131755008;

    public static final int ic_launcher_foreground = 2131755009;

    public static final int ic_launcher_round = 2131755010;
  }

  public static final class string {
    private string() {}

    public static final int about_the_app = 2131951644;

    public static final int ad_attribution = 2131951645;

    public static final int add = 2131951646;

    public static final int add_text = 2131951647;

    public static final int addedview = 2131951648;

    public static final int admob_banner_font = 2131951649;

    public static final int admob_id = 2131951650;

    public static final int admob_interstital_compress = 2131951651;

    public static final int admob_interstital_editsave = 2131951652;

    public static final int admob_interstital_saveresize = 2131951653;

    public static final int admob_interstitalinfirstscreen = 2131951654;

    public static final int admob_native = 2131951655;

    public static final int admob_open = 2131951656;

    public static final int app_name = 2131951658;

    public static final int app_not_exist = 2131951659;

    public static final int apply_crop = 2131951661;

    public static final int apps_needed_for_your_design = 2131951662;

    public static final int arabic_font = 2131951663;

    public static final int arabic_scripts = 2131951664;

    public static final int background = 2131951665;

    public static final int bannerinchangetxt = 2131951666;

    public static final int be_back = 2131951667;

    public static final int bold = 2131951668;

    public static final int brush = 2131951675;

    public static final int canbefront = 2131951683;

    public static final int cancel_d = 2131951684;

    public static final int cannotbefront = 2131951685;

    public static final int center = 2131951686;

    public static final int choose_color = 2131951690;

    public static final int choose_image = 2131951691;

    public static final int choosefrombackground = 2131951692;

    public static final int choosefromgallery = 2131951693;

    public static final int circle = 2131951694;

    public static final int circle_square = 2131951695;

    public static final int clear = 2131951696;

    public static final int clear_stroke = 2131951697;

    public static final int close = 2131951699;

    public static final int colorbackgroundlayoutbanner = 2131951701;

    public static final int compress_image = 2131951720;

    public static final int compress_img = 2131951721;

    public static final int compressactivityname = 2131951722;

    public static final int contact_us = 2131951723;

    public static final int contactus = 2131951724;

    public static final int controler = 2131951725;

    public static final int copy = 2131951726;

    public static final int crop_option = 2131951728;

    public static final int custom = 2131951729;

    public static final int design = 2131951730;

    public static final int designs = 2131951731;

    public static final int edit = 2131951732;

    public static final int email = 2131951733;

    public static final int emoji = 2131951734;

    public static final int english_font = 2131951735;

    public static final int english_scripts = 2131951736;

    public static final int eraser = 2131951737;

    public static final int exit = 2131951740;

    public static final int exit_d = 2131951741;

    public static final int explainApp = 2131951742;

    public static final int fit_image = 2131951750;

    public static final int followus = 2131951751;

    public static final int fonts = 2131951752;

    public static final int free = 2131951753;

    public static final int gallery = 2131951754;

    public static final int gcm_defaultSenderId = 2131951755;

    public static final int google_api_key = 2131951756;

    public static final int google_app_id = 2131951757;

    public static final int google_crash_reporting_api_key = 2131951758;

    public static final int google_storage_bucket = 2131951759;

    public static final int height = 2131951760;

    public static final int if_you_exit_now_without_saving_your_design_you_will_lose_it = 2131951763;

    public static final int if_you_have_any_question_suggestion_or_you_want_to_share_your_design_with_us_via_instagram_contact_us_via_our_official_page = 2131951764;

    public static final int if_you_like_our_app_please_rate_us_on_google_play = 2131951765;

    public static final int if_you_need_beautiful_words_or_quotes_for_you_design_check_our_apps_below = 2131951766;

    public static final int image_corner = 2131951767;

    public static final int image_saved_in_gallery = 2131951768;

    public static final int imagecompressed = 2131951769;

    public static final int italic = 2131951772;

    public static final int kb_38 = 2131951774;

    public static final int left = 2131951775;

    public static final int lock = 2131951780;

    public static final int locked = 2131951781;

    public static final int logo = 2131951782;

    public static final int mb_5 = 2131951821;

    public static final int new_image = 2131951887;

    public static final int no = 2131951888;

    public static final int nocompressedimage = 2131951889;

    public static final int onesignal = 2131951902;

    public static final int origin_image = 2131951904;

    public static final int permission = 2131951910;

    public static final int plwait = 2131951914;

    public static final int plzWait = 2131951915;

    public static final int post_designer_have_been_designed_for_you_to_design_beautiful_images_and_share_them_on_social_media = 2131951916;

    public static final int project_id = 2131951917;

    public static final int quoted_content = 2131951918;

    public static final int rate_app = 2131951919;

    public static final int rate_app_btn_no = 2131951920;

    public static final int rate_app_btn_yes = 2131951921;

    public static final int rate_app_content = 2131951922;

    public static final int rate_the_app = 2131951923;

    public static final int ratemyapp = 2131951924;

    public static final int ratio_16_9 = 2131951925;

    public static final int ratio_3_4 = 2131951926;

    public static final int ratio_4_3 = 2131951927;

    public static final int ratio_9_16 = 2131951928;

    public static final int redo = 2131951929;

    public static final int removeAllView = 2131951930;

    public static final int resize = 2131951931;

    public static final int resize_and_design = 2131951932;

    public static final int right = 2131951933;

    public static final int rotate_left = 2131951934;

    public static final int rotate_right = 2131951935;

    public static final int save = 2131951943;

    public static final int save_changes = 2131951944;

    public static final int save_d = 2131951945;

    public static final int save_img = 2131951946;

    public static final int savedingallery = 2131951947;

    public static final int savedinpicture = 2131951948;

    public static final int scripts = 2131951949;

    public static final int select_image = 2131951954;

    public static final int selected = 2131951955;

    public static final int selectfirst = 2131951956;

    public static final int shadow = 2131951957;

    public static final int shapecolor = 2131951958;

    public static final int shapes = 2131951959;

    public static final int shareApp = 2131951960;

    public static final int share_image = 2131951961;

    public static final int social_logo = 2131951964;

    public static final int square = 2131951965;

    public static final int startapp_app_id = 2131951966;

    public static final int stickers = 2131951968;

    public static final int sure_delete = 2131951969;

    public static final int sure_delete_all = 2131951970;

    public static final int sure_exit = 2131951971;

    public static final int tattoo = 2131951972;

    public static final int text = 2131951973;

    public static final int text_edit = 2131951974;

    public static final int text_format = 2131951975;

    public static final int text_stroke = 2131951976;

    public static final int textadd = 2131951977;

    public static final int this_app_have_taken_some_assets_from_flaticon_com_and_freepik_com = 2131951978;

    public static final int transparent = 2131951979;

    public static final int transparentbackground = 2131951980;

    public static final int underline = 2131951981;

    public static final int undo = 2131951982;

    public static final int unity_game_id = 2131951983;

    public static final int unlock = 2131951984;

    public static final int waitme = 2131951985;

    public static final int width = 2131951987;

    public static final int work_running = 2131951988;

    public static final int yes = 2131951989;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2132017163;

    public static final int AppTheme_AdAttribution = 2132017164;

    public static final int AppTheme_NoActionBar = 2132017165;

    public static final int ToolbarStyle = 2132017903;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 2132148226;

    public static final int provider_path = 2132148227;
  }
}
