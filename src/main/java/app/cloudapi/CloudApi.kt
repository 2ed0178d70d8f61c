package app.cloudapi

import ae.z_2
import com.torrelia.framwork.bean.cloud.PaidOrderReq
import com.torrelia.framwork.bean.cloud.PaidOrderResp
import com.torrelia.framwork.bean.cloud.SuborderReqBean
import com.torrelia.framwork.bean.cloud.SuborderRespBean
import com.torrelia.framwork.network.bean.CloudServiceByOrderReq
import com.torrelia.framwork.network.bean.HumanOwnerReq
import com.torrelia.framwork.network.bean.HumanOwnerResp
import com.torrelia.framwork.network.model.AccountBindingReq
import com.torrelia.framwork.network.model.AccountLinkAlexaReq
import com.torrelia.framwork.network.model.AccountLinkGoogleHomeReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageResp1
import com.torrelia.framwork.network.model.AdvertisingRequst
import com.torrelia.framwork.network.model.AdvertisingResp
import com.torrelia.framwork.network.model.AuthorizeElexaAccountReq
import com.torrelia.framwork.network.model.AuthorizeElexaAccountResp
import com.torrelia.framwork.network.model.AuthorizeGoogleHomeAccountReq
import com.torrelia.framwork.network.model.AuthorizeGoogleHomeAccountResp
import com.torrelia.framwork.network.model.DataPlanInformationResp
import com.torrelia.framwork.network.model.GetGoodsNameResp
import com.torrelia.framwork.network.model.GoodscollectionReq
import com.torrelia.framwork.network.model.GoogleHomeRequestResp
import com.torrelia.framwork.network.model.NetWrokRequestResp
import com.torrelia.framwork.network.model.RecordingPackageReq
import com.torrelia.framwork.network.model.RecordingPackageResponse
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp
import com.torrelia.framwork.network.model.UseRootModel
import com.torrelia.framwork.network.model.UserPointsQueryReq
import com.torrelia.framwork.network.model.UserPointsQueryResp
import hj.a_2
import hj.f_2
import hj.o_2
import hj.u_2
import hj.y_2
import retrofit2.Call

/**
 * Methods returning a retrofit2 Call hand back a request the caller runs; one Call object runs
 * once, so a retry needs clone().
 */
interface CloudApi {
    @f_2("/query/package")
    fun queryDataPackage(@u_2 queryMap: Map<String, String>): z_2<DataPlanInformationResp>

    @o_2("/carewebin/GetAccountLinkingStatus")
    fun getAccountLinkingStatus(@a_2 requestBean: AccountLinkAlexaReq): Call<NetWrokRequestResp>

    /**
     * The Alexa and Google Home link checks and unlinks share AccountBindingReq and
     * NetWrokRequestResp; results are told apart only by which method was called.
     */
    @o_2("/carewebin/UserUnlinkAlexaAccount")
    fun unlinkAlexaAccount(@a_2 requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @o_2("/carewebin/CheckUserIsLinkAlexaAccount")
    fun checkAlexaLink(@a_2 requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @o_2("/carewebin/checkGhaIsLink")
    fun checkGhaLink(@a_2 requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @o_2("/carewebin/unlinkGha")
    fun unlinkGoogleHome(@a_2 requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @f_2("/update/updateinfo")
    fun getUpdateInfo(@u_2 map: HashMap<String, String>): z_2<UpdateFirmwareInfoResp>

    /**
     * No path in the annotation, unlike getUpdateInfo, which parses the same
     * UpdateFirmwareInfoResp; the address comes only from the nullable url.
     */
    @f_2
    fun fetchUrl(@y_2 url: String?): z_2<UpdateFirmwareInfoResp>

    @f_2("/store/getGoodsName")
    fun getGoodsName(@u_2 queryMap: Map<String, String>): z_2<GetGoodsNameResp>

    @o_2("/carewebin/store/recordingPkginfos")
    fun queryRecordingPackages(@a_2 requestBean: RecordingPackageReq): Call<RecordingPackageResponse?>

    @o_2("/oauth/app/authorize")
    fun authorizeElexaAccount(@a_2 requestBean: AuthorizeElexaAccountReq): Call<AuthorizeElexaAccountResp?>

    @o_2("/carewebin/store/goodsinfos")
    fun fetchDeviceConfigPackages(@a_2 requestBean: AddDeviceConfigPackageReq): Call<AddDeviceConfigPackageResp1?>

    /**
     * Same path and request type as fetchDeviceConfigPackages; only the return wrapper differs,
     * z_2 here against a retrofit2 Call there.
     */
    @o_2("/carewebin/store/goodsinfos")
    fun fetchDeviceConfigPackagesSingle(@a_2 requestBean: AddDeviceConfigPackageReq): z_2<AddDeviceConfigPackageResp1?>

    /**
     * Both this and collectGoods take GoodscollectionReq, and both may return a null Call.
     */
    @o_2("/carewebin/store/aiserviceconf")
    fun getAiServiceConfig(@a_2 goodscollectionReq: GoodscollectionReq?): Call<UseRootModel?>?

    @o_2("/carewebin/store/goodscollection")
    fun collectGoods(@a_2 goodscollectionReq: GoodscollectionReq?): Call<UseRootModel?>?

    @o_2("/order/repayorder")
    fun repayOrder(@a_2 repayorderJson: CloudServiceByOrderReq): z_2<SuborderRespBean?>

    @o_2("/carewebin/store/getadlist/v2")
    fun getAdList(@a_2 requestBean: AdvertisingRequst): z_2<AdvertisingResp>

    /**
     * createPaidOrder, createSuborder and queryHumanOwner carry no fixed path in their annotation,
     * so each takes a url argument along with its body.
     */
    @o_2
    fun createPaidOrder(@y_2 url: String?, @a_2 req: PaidOrderReq?): Call<PaidOrderResp?>?

    @o_2
    fun createSuborder(@y_2 url: String?, @a_2 req: SuborderReqBean?): Call<SuborderRespBean?>?

    @o_2
    fun queryHumanOwner(@y_2 url: String?, @a_2 req: HumanOwnerReq?): Call<HumanOwnerResp?>?

    @o_2("/oauth/get_gha_authorization_code")
    fun authorizeGoogleHomeAccount(@a_2 requestBean: AuthorizeGoogleHomeAccountReq): Call<AuthorizeGoogleHomeAccountResp>

    /**
     * Two point queries exist: this one uses a fixed path with a map, while queryUserPoints takes
     * a url and a UserPointsQueryReq body.
     */
    @f_2("/UsePoints/PointsQuery")
    fun queryPoints(@u_2 queryMap: HashMap<String, String>): z_2<UpdateFirmwareInfoResp>

    @o_2
    fun queryUserPoints(@y_2 url: String?, @a_2 req: UserPointsQueryReq): Call<UserPointsQueryResp?>?

    @o_2("/carewebin/getGhaDeepLinkUrl")
    fun getGhaDeepLinkUrl(@a_2 requestBean: AccountLinkGoogleHomeReq): Call<GoogleHomeRequestResp?>
}
