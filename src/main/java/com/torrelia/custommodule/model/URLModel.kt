package com.torrelia.custommodule.model

/**
 * Web service domains and page paths, read from the settings file url_config.json
 * (PageFunctionProvider.getURLModel). Page paths are String.format templates appended to a domain.
 */
class URLModel {
    var domesticDomain: String = ""
    var domesticDomainTest: String = ""
    var foreignDomain: String = ""
    var foreignDomainTest: String = ""
    var domesticGODomain: String = ""
    var foreignGODomain: String = ""
    var consoleDomain: String = ""
    var consoleDomainTest: String = ""
    var consoleDomainTestNew: String = ""
    var domesticConsoleDomainNew: String = ""
    var foreignConsoleDomainNew: String = ""
    var attentionWechatUrl: String = ""
    var webAddress: WebAddress = WebAddress()

    class WebAddress {
        var aboutUrl: String = ""
        var aiPurchaseUrl: String = ""
        var birdDetailInfoUrl: String = ""
        var cancelAutomaticRenewalsUrl: String = ""
        var carDetection: String = ""
        var charge4GUrl: String = ""
        var chargeBlockAdUrl: String = ""
        var chargeHistory4GUrl: String = ""
        var cloudPurchaseManagerUrl: String = ""
        var cloudPurchaseUrl: String = ""
        var cloudServiceAgreement: String = ""
        var cloudServiceOrderSetails: String = ""
        var contactUsUrl: String = ""
        var devAlbumPackageBuy: String = ""
        var distributionNetworkTutorial: String = ""
        var eventStatisticsUrl: String = ""
        var facebookLogin: String = ""
        var faqUrl: String = ""
        var firstCharge4GUrl: String = ""
        var individualCenterBirdSetMeal: String = ""
        var ioTSuitUrl: String = ""
        var no4GDeviceUrl: String = ""
        var nvrEventStatisticsUrl: String = ""
        var onlineStoreUrl: String = ""
        var orderListUrl: String = ""
        var petDetection: String = ""
        var privacyPolicyUrl: String = ""
        var query4GUrl: String = ""
        var settingBirdSetMeal: String = ""
        var settingIntelligentService: String = ""
        var smsPurchaseUrl: String = ""
        var soundDetection: String = ""
        var thirdSDKManifest: String = ""
        var twitterLogin: String = ""
        var userAIPurchaseUrl: String = ""
        var userAgreementUrl: String = ""
        var userCharge4GUrl: String = ""
        var userCloudPurchaseUrl: String = ""
        var voiceAssistantService: String = ""
        var whatIsCloudPlayback: String = ""
    }
}
