/*
 * Holds a tree of on/off switches grouped into sections (Ad, AddDeviceFunc, BuildFunc,
 * DeviceTypeAddFunc, Home, LiveVideo, Login, Me, Settings, Tabbar), each a nested bean whose
 * leaves are stored as strings. Almost every boolean getter reports true only when its string is
 * exactly "1", so null, "", "0", "true" and " 1" all read as off, and a bean with nothing set
 * reports every flag off. The getters for Ad, Home, LiveVideo, Login, Me and Settings, for Tabbar,
 * and for HomeBean.Feedback, SettingsBean.Notice, MeBean.Help and MeBean.About create an empty
 * bean on first use and keep it, so chained calls need no null checks. AddDeviceFunc, BuildFunc,
 * DeviceTypeAddFunc and LoginBean's Domestic and Foreign are returned as stored and stay null
 * until set. BuildFuncBean also exposes raw strings, and the payment switch is a boxed Boolean
 * that starts true rather than off.
 */
package com.torrelia.custommodule.model;

import android.text.TextUtils;

public class PageFunctionModel {

    /**
     * Each section field starts null. For Ad, Home, LiveVideo, Login, Me, Settings and Tabbar, the
     * getter stores the empty bean it creates, so later calls return that same instance and edits
     * made through it persist in this model.
     */
    private AdBean Ad;
    private AddDeviceFuncBean AddDeviceFunc;
    private BuildFuncBean BuildFunc;
    /**
     * Unlike the fields around it, this one and its two neighbours are never filled in by their
     * getters; they hold whatever their setters last stored, which is null at first.
     */
    private DeviceTypeAddFuncBean DeviceTypeAddFunc;
    private HomeBean Home;
    private LiveVideoBean LiveVideo;
    private LoginBean Login;
    private MeBean Me;
    private SettingsBean Settings;
    private TabbarBean Tabbar;

    //是否支持付费
    private Boolean isPay = true;

    /**
     * Returns a non-null bean. With no ad data loaded, the fresh AdBean has all four placements
     * null, so isShowAd() and the other placement checks answer false instead of throwing.
     */
    public AdBean getAd() {
        if (Ad == null) {
            this.Ad = new AdBean();
        }
        return Ad;
    }

    /**
     * The empty HomeBean made here gives getDeviceListType() 0, and its own getFeedback() creates
     * a FeedbackBean, so getHome().getFeedback().isShow() is false rather than a
     * NullPointerException.
     */
    public HomeBean getHome() {
        if (Home == null) {
            Home = new HomeBean();
        }
        return Home;
    }

    /**
     * A LiveVideoBean created here reports the IoT suit, IR LED button and play-mode switches all
     * false.
     */
    public LiveVideoBean getLiveVideo() {
        if (LiveVideo == null) {
            LiveVideo = new LiveVideoBean();
        }
        return LiveVideo;
    }

    /**
     * Only the outer bean is created here. Its Domestic and Foreign parts stay null, so
     * getLogin().getDomestic().isQQ() still throws when no login data was set.
     */
    public LoginBean getLogin() {
        if (Login == null) {
            Login = new LoginBean();
        }
        return Login;
    }

    /**
     * The MeBean created here also lazily supplies its Help and About beans, so two-level chains
     * such as getMe().getHelp().isFaq() are null-safe.
     */
    public MeBean getMe() {
        if (Me == null) {
            Me = new MeBean();
        }
        return Me;
    }

    /**
     * Also null-safe one level down, since SettingsBean.getNotice() creates its NoticeBean on
     * demand.
     */
    public SettingsBean getSettings() {
        if (Settings == null) {
            Settings = new SettingsBean();
        }
        return Settings;
    }

    /**
     * The fresh TabbarBean reports every tab off, including Home, so a caller that builds tabs
     * only from these flags gets none until data is set.
     */
    public TabbarBean getTabbar() {
        if (Tabbar == null) {
            Tabbar = new TabbarBean();
        }
        return Tabbar;
    }

    /**
     * Returns null when setAddDeviceFunc was never called or was given null. Callers must check
     * before using the flag getters, because no empty bean is created here.
     */
    public AddDeviceFuncBean getAddDeviceFunc() {
        return AddDeviceFunc;
    }

    public BuildFuncBean getBuildFunc() {
        return BuildFunc;
    }

    /**
     * Same null rule as getAddDeviceFunc: a missing device-type section is returned as null, not
     * as an all-off bean.
     */
    public DeviceTypeAddFuncBean getDeviceTypeAddFunc() {
        return DeviceTypeAddFunc;
    }

    /**
     * Null is accepted. For the lazily created sections, the next getter call swaps the null for a
     * new empty bean, so any flags on the replaced bean are dropped rather than kept.
     */
    public void setAd(AdBean ad) {
        this.Ad = ad;
    }


    /**
     * A null passed here stays null and is handed back by getAddDeviceFunc, unlike setAd, whose
     * null is replaced on the next read.
     */
    public void setAddDeviceFunc(AddDeviceFuncBean addDeviceFunc) {
        this.AddDeviceFunc = addDeviceFunc;
    }

    public void setBuildFunc(BuildFuncBean buildFunc) {
        this.BuildFunc = buildFunc;
    }

    public void setDeviceTypeAddFunc(DeviceTypeAddFuncBean deviceTypeAddFunc) {
        this.DeviceTypeAddFunc = deviceTypeAddFunc;
    }

    public void setHome(HomeBean home) {
        this.Home = home;
    }

    public void setLiveVideo(LiveVideoBean liveVideo) {
        this.LiveVideo = liveVideo;
    }

    public void setLogin(LoginBean login) {
        this.Login = login;
    }

    public void setMe(MeBean me) {
        this.Me = me;
    }

    public void setSettings(SettingsBean settings) {
        this.Settings = settings;
    }

    public void setTabbar(TabbarBean tabbar) {
        this.Tabbar = tabbar;
    }

    /**
     * The default is true, so a model whose payment switch is never set reads as paying-enabled,
     * the opposite of the string flags. The type is boxed, so after setPay(null) a caller that
     * unboxes, as in if (model.getPay()), throws NullPointerException.
     */
    public Boolean getPay() {
        return isPay;
    }

    public void setPay(Boolean pay) {
        isPay = pay;
    }

    /**
     * Each getter tests for exactly "1". For example, after setQrCode("1") getQrCode() is true,
     * and after setQrCode("yes") or setQrCode(null) it is false.
     */
    public static class AddDeviceFuncBean {

        private String APHot;
        private String LocalAreaNetwork;
        private String QrCode;
        private String Scan;

        public boolean getAPHot() {
            return "1".equals(APHot);
        }

        public boolean getLocalAreaNetwork() {
            return "1".equals(LocalAreaNetwork);
        }

        public boolean getQrCode() {
            return "1".equals(QrCode);
        }

        public boolean getScan() {
            return "1".equals(Scan);
        }

        public void setAPHot(String APHot) {
            this.APHot = APHot;
        }

        public void setLocalAreaNetwork(String LocalAreaNetwork) {
            this.LocalAreaNetwork = LocalAreaNetwork;
        }

        public void setQrCode(String QrCode) {
            this.QrCode = QrCode;
        }

        public void setScan(String Scan) {
            this.Scan = Scan;
        }
    }

    /**
     * Mixes two views of its data. getAd, getPush and getAuthLogin hand back the stored string
     * unchanged, while getIsAd, getIsAddPush and getDataAnalysis turn a string into a boolean with
     * the "1" test.
     */
    public static class BuildFuncBean {

        private String Ad;
        private String DataAnalysis;
        private String Push;

        /**
         * Raw value with no "1" test, so it may be null or any string. getIsAddPush reads the same
         * field as a boolean.
         */
        public String getPush() {
            return Push;
        }

        public void setPush(String push) {
            Push = push;
        }

        //云端登录登出
        private String AuthLogin;

        public String getAd() {
            return Ad;
        }

        public void setAd(String Ad) {
            this.Ad = Ad;
        }

        /**
         * Gives only the stored string, with no boolean view in this class, so callers must
         * interpret the value themselves; it is null until setAuthLogin runs.
         */
        public String getAuthLogin() {
            return AuthLogin;
        }

        public void setAuthLogin(String authLogin) {
            AuthLogin = authLogin;
        }

        /**
         * The ternary gives the same result as the equals call alone: true only for "1".
         */
        public boolean getDataAnalysis() {
            return "1".equals(DataAnalysis) ? true : false;
        }

        public void setDataAnalysis(String DataAnalysis) {
            this.DataAnalysis = DataAnalysis;
        }

        /**
         * Reads the same Ad field that getAd returns raw. After setAd("1"), getAd() is "1" and
         * getIsAd() is true; after setAd("0") they are "0" and false.
         */
        public boolean getIsAd() {
            return "1".equals(Ad) ? true : false;
        }


        public boolean getIsAddPush() {
            return "1".equals(Push) ? true : false;
        }
    }

    /**
     * All eight device-type checks use the exact-"1" rule, so an empty bean reports every device
     * type unsupported.
     */
    public static class DeviceTypeAddFuncBean {

        private String BluetoothDevice;
        private String DualFrequency;
        private String GprsDevice;
        private String LowPower;
        private String MultifunctionalGateway;
        private String NvrDevice;
        private String SmartDoorbell;
        private String WifiDevice;

        /**
         * Returns a boxed Boolean, unlike its siblings. It is never null here because
         * String.equals always yields a primitive, so unboxing it cannot throw.
         */
        public Boolean getBluetoothDevice() {
            return "1".equals(BluetoothDevice);
        }

        public boolean getDualFrequency() {
            return "1".equals(DualFrequency);
        }

        public boolean getGprsDevice() {
            return "1".equals(GprsDevice);
        }

        public boolean getLowPower() {
            return "1".equals(LowPower);
        }

        //多功能网关
        public boolean isMultifunctionalGateway() {
            // Reads false unless the field holds exactly "1"; this class assigns the field nowhere
            // else.
            return "1".equals(MultifunctionalGateway);
        }

        public boolean getNvrDevice() {
            return "1".equals(NvrDevice);
        }

        public boolean getSmartDoorbell() {
            return "1".equals(SmartDoorbell);
        }

        public boolean getWifiDevice() {
            return "1".equals(WifiDevice);
        }

        public void setBluetoothDevice(String BluetoothDevice) {
            this.BluetoothDevice = BluetoothDevice;
        }

        public void setDualFrequency(String DualFrequency) {
            this.DualFrequency = DualFrequency;
        }

        public void setGprsDevice(String GprsDevice) {
            this.GprsDevice = GprsDevice;
        }

        public void setLowPower(String LowPower) {
            this.LowPower = LowPower;
        }

        public void setNvrDevice(String NvrDevice) {
            this.NvrDevice = NvrDevice;
        }

        public void setSmartDoorbell(String SmartDoorbell) {
            this.SmartDoorbell = SmartDoorbell;
        }

        public void setWifiDevice(String WifiDevice) {
            this.WifiDevice = WifiDevice;
        }
    }

    /**
     * Four independent placement switches. The two aggregate checks below combine them with OR.
     */
    public static class AdBean {

        private String Launch;
        private String HomeBannerTop;
        private String HomeBannerBottom;
        private String MineBanner;

        public boolean isLaunch() {
            return "1".equals(Launch);
        }

        public boolean isShowHomeBannerBottom() {
            return "1".equals(HomeBannerBottom);
        }

        public boolean isShowHomeBannerTop() {
            return "1".equals(HomeBannerTop);
        }

        public boolean isShowMineBanner() {
            return "1".equals(MineBanner);
        }

        /**
         * True if either home banner is on. For example, HomeBannerTop "0" and HomeBannerBottom
         * "1" gives true, while Launch "1" alone gives false here.
         */
        public boolean isHomeShowAd() {
            return "1".equals(HomeBannerTop) || "1".equals(HomeBannerBottom);
        }

        //广告
        public boolean isShowAd() {
            // True if any of the four placements is "1". For example, with only MineBanner set to
            // "1", this returns true while isHomeShowAd returns false.
            return "1".equals(Launch) || "1".equals(HomeBannerTop) || "1".equals(HomeBannerBottom) || "1".equals(MineBanner);
        }
    }

    /**
     * Home section. Its Feedback part is created on demand, and DeviceListType is parsed as a
     * number rather than tested for "1".
     */
    public static class HomeBean {

        private String DeviceListType;
        private FeedbackBean Feedback;
        private String LampFlag;

        /**
         * Creates and keeps an empty FeedbackBean on first call, so its three switches read false
         * instead of failing on null.
         */
        public FeedbackBean getFeedback() {
            if (Feedback == null) {
                Feedback = new FeedbackBean();
            }
            return Feedback;
        }

        public boolean isLampFlag() {
            return "1".equals(LampFlag);
        }

        /**
         * A missing DeviceListType (as in an empty bean) gives 0, like the flags that read off.
         * Integer.valueOf throws NumberFormatException when it is empty or not a plain decimal
         * integer. For example, "2" gives 2, but " 2" with a leading space throws.
         */
        public int getDeviceListType() {
            return DeviceListType == null ? 0 : Integer.valueOf(DeviceListType);
        }

        public void setFeedback(FeedbackBean Feedback) {
            this.Feedback = Feedback;
        }

        /**
         * Feedback switches for the home section; an unset field reads as false.
         */
        public static class FeedbackBean {

            private String Faq;
            private String SendLog;
            private String Show;

            public boolean isFaq() {
                return "1".equals(Faq);
            }

            public boolean isSendLog() {
                return "1".equals(SendLog);
            }

            public boolean isShow() {
                return "1".equals(Show);
            }

            public void setFaq(String Faq) {
                this.Faq = Faq;
            }

            public void setSendLog(String SendLog) {
                this.SendLog = SendLog;
            }

            public void setShow(String Show) {
                this.Show = Show;
            }
        }
    }

    /**
     * Live-view switches. canChangePlayMode is compared through TextUtils while the others use
     * String.equals, and both give false for null.
     */
    public static class LiveVideoBean {

        private String IoTSuit;
        private String IrLedBtn;

        //播放器模式是否可以修改
        private String canChangePlayMode;

        /**
         * TextUtils.equals("1", null) is false, so an unset mode reads as not changeable. The
         * boxed result is never null.
         */
        public Boolean getCanChangePlayMode() {
            return TextUtils.equals("1", canChangePlayMode);
        }

        public boolean getIrLedBtn() {
            return "1".equals(IrLedBtn);
        }

        public boolean isIoTSuit() {
            return "1".equals(IoTSuit);
        }

        public void setIoTSuit(String IoTSuit) {
            this.IoTSuit = IoTSuit;
        }

        public void setIrLedBtn(String IrLedBtn) {
            this.IrLedBtn = IrLedBtn;
        }
    }

    /**
     * Settings section. Notice is created on demand, and DataRefill here is a separate field from
     * MeBean's DataRefill, so setting one leaves the other unchanged.
     */
    public static class SettingsBean {

        private String DataRefill;
        private NoticeBean Notice;
        private String Transfer;

        /**
         * Lazily creates and keeps the NoticeBean, so getNotice().isSMS() is false rather than
         * throwing when no notice data exists.
         */
        public NoticeBean getNotice() {
            if (Notice == null) {
                Notice = new NoticeBean();
            }
            return Notice;
        }

        public boolean isDataRefill() {
            return "1".equals(DataRefill);
        }

        public boolean isTransfer() {
            return "1".equals(Transfer);
        }

        public void setDataRefill(String DataRefill) {
            this.DataRefill = DataRefill;
        }

        public void setNotice(NoticeBean Notice) {
            this.Notice = Notice;
        }

        public void setTransfer(String Transfer) {
            this.Transfer = Transfer;
        }

        /**
         * Notification-channel switches; each is on only for "1".
         */
        public static class NoticeBean {

            private String EnhancedAlert;
            private String SMS;
            private String Wechat;

            public boolean isEnhancedAlert() {
                return "1".equals(EnhancedAlert);
            }

            public boolean isSMS() {
                return "1".equals(SMS);
            }

            public boolean isWechat() {
                return "1".equals(Wechat);
            }

            public void setEnhancedAlert(String EnhancedAlert) {
                this.EnhancedAlert = EnhancedAlert;
            }

            public void setSMS(String SMS) {
                this.SMS = SMS;
            }

            public void setWechat(String Wechat) {
                this.Wechat = Wechat;
            }
        }
    }

    /**
     * Largest section: flat string switches plus the nested Help and About beans, which are both
     * created on first access.
     */
    public static class MeBean {

        private String Discover;
        private String CloudStorage;
        private String Album;
        private String VoiceAssistant;
        private String SubSMS;
        private String IntelligentService;
        private String Exchange;
        private String DataRefill;
        private String MyPoints;
        private HelpBean Help;

        private String SubAI;
        //设备流量管理
        private String DataUsage;
        private AboutBean About;

        /**
         * An AboutBean created here reports isShow, isWebsite and isNotUseBGPic all false.
         */
        public AboutBean getAbout() {
            if (About == null) {
                About = new AboutBean();
            }
            return About;
        }

        public boolean getExchange() {
            return "1".equals(Exchange);
        }

        /**
         * Lazily creates and keeps the HelpBean; the same instance is returned on later calls and
         * replaced only through setHelp.
         */
        public HelpBean getHelp() {
            if (Help == null) {
                Help = new HelpBean();
            }
            return Help;
        }

        public boolean getMyPoints() {
            return "1".equals(MyPoints);
        }

        public boolean getSubAI() {
            return "1".equals(SubAI);
        }

        public boolean isAlbum() {
            return "1".equals(Album);
        }

        public boolean isCloudStorage() {
            return "1".equals(CloudStorage);
        }

        public boolean isDataRefill() {
            return "1".equals(DataRefill);
        }

        public boolean isDataUsage() {
            return "1".equals(DataUsage);
        }

        public boolean isDiscover() {
            return "1".equals(Discover);
        }

        public boolean isIntelligentService() {
            return "1".equals(IntelligentService);
        }

        public boolean isSubSMS() {
            return "1".equals(SubSMS);
        }

        public boolean isVoiceAssistant() {
            return "1".equals(VoiceAssistant);
        }

        public void setAlbum(String Album) {
            this.Album = Album;
        }

        public void setDataRefill(String DataRefill) {
            this.DataRefill = DataRefill;
        }

        public void setDataUsage(String DataUsage) {
            this.DataUsage = DataUsage;
        }

        public void setDiscover(String Discover) {
            this.Discover = Discover;
        }

        public void setExchange(String Exchange) {
            this.Exchange = Exchange;
        }

        public void setHelp(HelpBean Help) {
            this.Help = Help;
        }

        public void setIntelligentService(String IntelligentService) {
            this.IntelligentService = IntelligentService;
        }

        public void setMyPoints(String MyPoints) {
            this.MyPoints = MyPoints;
        }

        public void setSubAI(String SubAI) {
            this.SubAI = SubAI;
        }

        public void setSubSMS(String SubSMS) {
            this.SubSMS = SubSMS;
        }

        public void setVoiceAssistant(String VoiceAssistant) {
            this.VoiceAssistant = VoiceAssistant;
        }

        /**
         * Help menu switches. Show is exposed both ways: isShow applies the "1" test and getShow
         * returns the raw string.
         */
        public static class HelpBean {

            private String ContactUs;
            private String DNetTutorial;
            private String Faq;
            private String Feedback;
            private String FollowWechat;
            private String SendLog;
            private String Show;

            public boolean getDNetTutorial() {
                return "1".equals(DNetTutorial);
            }

            public boolean isContactUs() {
                return "1".equals(ContactUs);
            }

            public boolean isFaq() {
                return "1".equals(Faq);
            }

            public boolean isFeedback() {
                return "1".equals(Feedback);
            }

            public boolean isFollowWechat() {
                return "1".equals(FollowWechat);
            }

            public boolean isSendLog() {
                return "1".equals(SendLog);
            }

            public boolean isShow() {
                return "1".equals(Show);
            }

            public void setContactUs(String ContactUs) {
                this.ContactUs = ContactUs;
            }

            public void setDNetTutorial(String DNetTutorial) {
                this.DNetTutorial = DNetTutorial;
            }

            public void setFaq(String Faq) {
                this.Faq = Faq;
            }

            public void setFeedback(String Feedback) {
                this.Feedback = Feedback;
            }

            public void setSendLog(String SendLog) {
                this.SendLog = SendLog;
            }

            public void setShow(String Show) {
                this.Show = Show;
            }

            /**
             * Raw value of Show. For example, "1" gives "1" here and true from isShow, while null
             * gives null here and false from isShow.
             */
            public String getShow() {
                return Show;
            }
        }

        /**
         * Three switches that are read only through boolean getters, so an About bean created
         * empty reports all three off.
         */
        public static class AboutBean {

            private String NoUseBGPic;
            private String Show;
            private String Website;

            /**
             * The method name reads "NotUse" but it tests the NoUseBGPic field: "1" means true.
             */
            public boolean isNotUseBGPic() {
                return "1".equals(NoUseBGPic);
            }

            public boolean isShow() {
                return "1".equals(Show);
            }

            public boolean isWebsite() {
                return "1".equals(Website);
            }
        }


    }

    /**
     * Plain holder with no lazy creation, so each getter returns null until its setter runs.
     */
    public static class LoginBean {

        private DomesticBean Domestic;
        private ForeignBean Foreign;

        public DomesticBean getDomestic() {
            return Domestic;
        }

        public ForeignBean getForeign() {
            return Foreign;
        }

        public void setDomestic(DomesticBean Domestic) {
            this.Domestic = Domestic;
        }

        public void setForeign(ForeignBean Foreign) {
            this.Foreign = Foreign;
        }

        /**
         * Sign-in options for the Domestic branch; each is on only when its string is "1".
         */
        public static class DomesticBean {

            private String EmailSignUp;
            private String EmailVerifySignIn;
            private String PhoneSignUp;
            private String QQ;
            private String Sina;
            private String Wechat;

            public boolean isEmailSignUp() {
                return "1".equals(EmailSignUp);
            }

            public boolean isEmailVerifySignIn() {
                return "1".equals(EmailVerifySignIn);
            }

            public boolean isPhoneSignUp() {
                return "1".equals(PhoneSignUp);
            }

            public boolean isQQ() {
                return "1".equals(QQ);
            }

            public boolean isSina() {
                return "1".equals(Sina);
            }

            public boolean isWechat() {
                return "1".equals(Wechat);
            }

            public void setEmailSignUp(String EmailSignUp) {
                this.EmailSignUp = EmailSignUp;
            }

            public void setEmailVerifySignIn(String EmailVerifySignIn) {
                this.EmailVerifySignIn = EmailVerifySignIn;
            }

            public void setPhoneSignUp(String PhoneSignUp) {
                this.PhoneSignUp = PhoneSignUp;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public void setSina(String Sina) {
                this.Sina = Sina;
            }

            public void setWechat(String Wechat) {
                this.Wechat = Wechat;
            }
        }

        /**
         * Sign-in options for the Foreign branch, with the same exact-"1" rule. Its fields are
         * separate from DomesticBean's, even where the names match.
         */
        public static class ForeignBean {

            private String EmailSignUp;
            private String EmailVerifySignIn;
            private String Facebook;
            private String Google;
            private String PhoneSignUp;
            private String Quick;
            private String Twitter;

            public boolean isEmailSignUp() {
                return "1".equals(EmailSignUp);
            }

            public boolean isEmailVerifySignIn() {
                return "1".equals(EmailVerifySignIn);
            }

            public boolean isFacebook() {
                return "1".equals(Facebook);
            }

            public boolean isGoogle() {
                return "1".equals(Google);
            }

            public boolean isPhoneSignUp() {
                return "1".equals(PhoneSignUp);
            }

            public boolean isQuick() {
                return "1".equals(Quick);
            }

            public boolean isTwitter() {
                return "1".equals(Twitter);
            }

            public void setEmailSignUp(String EmailSignUp) {
                this.EmailSignUp = EmailSignUp;
            }

            public void setEmailVerifySignIn(String EmailVerifySignIn) {
                this.EmailVerifySignIn = EmailVerifySignIn;
            }

            public void setFacebook(String Facebook) {
                this.Facebook = Facebook;
            }

            public void setGoogle(String Google) {
                this.Google = Google;
            }

            public void setPhoneSignUp(String PhoneSignUp) {
                this.PhoneSignUp = PhoneSignUp;
            }

            public void setQuick(String Quick) {
                this.Quick = Quick;
            }

            public void setTwitter(String Twitter) {
                this.Twitter = Twitter;
            }
        }
    }

    /**
     * Tab visibility switches. IntelligentService uses TextUtils.equals and the rest use
     * String.equals, which agree for every input, null included.
     */
    public static class TabbarBean {

        private String Discover;
        private String Events;
        private String Home;
        //智能服务
        private String IntelligentService;
        private String Me;


        public boolean isDiscover() {
            return "1".equals(Discover);
        }

        public boolean isEvents() {
            return "1".equals(Events);
        }

        public boolean isHome() {
            return "1".equals(Home);
        }

        /**
         * TextUtils.equals with the non-null "1" gives true only for the string "1" and false for
         * null.
         */
        public boolean isIntelligentService() {
            return TextUtils.equals("1", IntelligentService);
        }

        public boolean isMe() {
            return "1".equals(Me);
        }

        public void setDiscover(String Discover) {
            this.Discover = Discover;
        }

        public void setEvents(String events) {
            Events = events;
        }

        public void setHome(String Home) {
            this.Home = Home;
        }

        public void setMe(String Me) {
            this.Me = Me;
        }
    }
}
