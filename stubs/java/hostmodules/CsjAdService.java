// Stand-in: route /ad/csj of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/ad/csj")
public class CsjAdService extends NoAdService {
}
