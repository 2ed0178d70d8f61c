// Stand-in: route /adforegin/admob of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/adforegin/admob")
public class AdMobAdService extends NoAdService {
}
