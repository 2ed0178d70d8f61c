// Stand-in: route /ad/topon of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/ad/topon")
public class ToponAdService extends NoAdService {
}
