// Stand-in: route /ad/gromore of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/ad/gromore")
public class GroMoreAdService extends NoAdService {
}
