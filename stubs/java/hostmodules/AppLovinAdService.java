// Stand-in: route /adforegin/applovin of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/adforegin/applovin")
public class AppLovinAdService extends NoAdService {
}
