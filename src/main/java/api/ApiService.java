/*
 * Retrofit calls that each POST a body to an address the caller passes as @Url. A relative address
 * resolves against the client's base address, and an absolute one replaces it. The order, card,
 * link and hand-over calls return a Call that does nothing until the caller executes or enqueues
 * it. The two menu calls return an RxJava Observable that sends the request when it is subscribed.
 */
package api;

import com.torrelia.care.network.bean.GenerateUrlReq;
import com.torrelia.care.network.bean.GenerateUrlResp;
import com.torrelia.care.network.bean.HumanOwnerChangeReq;
import com.torrelia.care.network.bean.HumanOwnerChangeResp;
import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.care.network.bean.UserMenusReq;
import com.torrelia.care.network.bean.UserMenusResp;
import com.torrelia.framwork.bean.cloud.SuborderReqBean;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The web service calls whose address the caller builds (WebUrls): orders, prepaid cards, share
 * links, hand-over and the user's menus.
 */
public interface ApiService {
    @POST
    Call<SuborderRespBean> createSubOrder(@Url String url, @Body SuborderReqBean req);

    @POST
    Call<PayforCardResp> payForCard(@Url String url, @Body PayforCardReq req);

    @POST
    Call<GenerateUrlResp> generateUrl(@Url String url, @Body GenerateUrlReq req);

    @POST
    Call<HumanOwnerChangeResp> humanOwnerChange(@Url String url, @Body HumanOwnerChangeReq req);

    /**
     * getUserMenus and fetchUserMenus are declared the same way, with the same body and result
     * types.
     */
    @POST
    Observable<UserMenusResp> getUserMenus(@Url String url, @Body UserMenusReq req);

    @POST
    Observable<UserMenusResp> fetchUserMenus(@Url String url, @Body UserMenusReq req);
}
