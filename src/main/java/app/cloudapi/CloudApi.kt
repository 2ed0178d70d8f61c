/*
 * Declares Retrofit endpoints for the cloud services: package and firmware queries, store goods
 * and ads, orders, points and account linking. Methods returning Observable are consumed through
 * RxJava, which needs an RxJava call adapter registered on the Retrofit instance. Methods
 * returning Call are executed or enqueued directly. Methods taking @Url have no fixed path and
 * send to whatever address the caller passes.
 */
package app.cloudapi

import io.reactivex.Observable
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
import com.torrelia.framwork.network.model.AddDeviceConfigPackageRootResp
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.Call

interface CloudApi {
    /**
     * Each map entry becomes one query parameter, with the key as its name. Retrofit rejects null
     * keys or values.
     */
    @GET("/query/package")
    fun queryDataPackage(@QueryMap queryMap: Map<String, String>): Observable<DataPlanInformationResp>

    /**
     * The request object is serialized into the body by the registered converter. This and the
     * next four linking endpoints all answer with NetWrokRequestResp.
     */
    @POST("/carewebin/GetAccountLinkingStatus")
    fun getAccountLinkingStatus(@Body requestBean: AccountLinkAlexaReq): Call<NetWrokRequestResp>

    @POST("/carewebin/UserUnlinkAlexaAccount")
    fun unlinkAlexaAccount(@Body requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @POST("/carewebin/CheckUserIsLinkAlexaAccount")
    fun checkAlexaLink(@Body requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @POST("/carewebin/checkGhaIsLink")
    fun checkGhaLink(@Body requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    @POST("/carewebin/unlinkGha")
    fun unlinkGoogleHome(@Body requestBean: AccountBindingReq): Call<NetWrokRequestResp>

    /**
     * The parameter is typed HashMap, not Map, so callers must pass that concrete type.
     */
    @GET("/update/updateinfo")
    fun getUpdateInfo(@QueryMap map: HashMap<String, String>): Observable<UpdateFirmwareInfoResp>

    @GET
    fun fetchUrl(@Url url: String?): Observable<UpdateFirmwareInfoResp>

    @GET("/store/getGoodsName")
    fun getGoodsName(@QueryMap queryMap: Map<String, String>): Observable<GetGoodsNameResp>

    /**
     * The body type is declared nullable, so a successful response can still hand the caller null.
     */
    @POST("/carewebin/store/recordingPkginfos")
    fun queryRecordingPackages(@Body requestBean: RecordingPackageReq): Call<RecordingPackageResponse?>

    @POST("/oauth/app/authorize")
    fun authorizeElexaAccount(@Body requestBean: AuthorizeElexaAccountReq): Call<AuthorizeElexaAccountResp?>

    /**
     * This endpoint and the next one post to the same path with the same request type.
     */
    @POST("/carewebin/store/goodsinfos")
    fun fetchDeviceConfigPackages(@Body requestBean: AddDeviceConfigPackageReq): Call<AddDeviceConfigPackageRootResp?>

    /**
     * Same path and request type as fetchDeviceConfigPackages; only the return wrapper differs,
     * Observable here against a retrofit2 Call there.
     */
    @POST("/carewebin/store/goodsinfos")
    fun fetchDeviceConfigPackagesSingle(@Body requestBean: AddDeviceConfigPackageReq): Observable<AddDeviceConfigPackageRootResp?>

    /**
     * Both the request and the returned Call are declared nullable, so Kotlin callers must
     * null-check before enqueueing.
     */
    @POST("/carewebin/store/aiserviceconf")
    fun getAiServiceConfig(@Body goodscollectionReq: GoodscollectionReq?): Call<UseRootModel?>?

    @POST("/carewebin/store/goodscollection")
    fun collectGoods(@Body goodscollectionReq: GoodscollectionReq?): Call<UseRootModel?>?

    @POST("/order/repayorder")
    fun repayOrder(@Body repayorderJson: CloudServiceByOrderReq): Observable<SuborderRespBean?>

    /**
     * The path is versioned, and the response stays non-null inside the Observable.
     */
    @POST("/carewebin/store/getadlist/v2")
    fun getAdList(@Body requestBean: AdvertisingRequst): Observable<AdvertisingResp>

    /**
     * The caller chooses the target at runtime through url. The same order request type can
     * therefore go to any endpoint that accepts it.
     */
    @POST
    fun createPaidOrder(@Url url: String?, @Body req: PaidOrderReq?): Call<PaidOrderResp?>?

    @POST
    fun createSuborder(@Url url: String?, @Body req: SuborderReqBean?): Call<SuborderRespBean?>?

    @POST
    fun queryHumanOwner(@Url url: String?, @Body req: HumanOwnerReq?): Call<HumanOwnerResp?>?

    @POST("/oauth/get_gha_authorization_code")
    fun authorizeGoogleHomeAccount(@Body requestBean: AuthorizeGoogleHomeAccountReq): Call<AuthorizeGoogleHomeAccountResp>

    /**
     * This is the fixed-path GET form of the points query. queryUserPoints below POSTs a request
     * body to a caller-given url instead.
     */
    @GET("/UsePoints/PointsQuery")
    fun queryPoints(@QueryMap queryMap: HashMap<String, String>): Observable<UserPointsQueryResp>

    @POST
    fun queryUserPoints(@Url url: String?, @Body req: UserPointsQueryReq): Call<UserPointsQueryResp?>?

    @POST("/carewebin/getGhaDeepLinkUrl")
    fun getGhaDeepLinkUrl(@Body requestBean: AccountLinkGoogleHomeReq): Call<GoogleHomeRequestResp?>
}
