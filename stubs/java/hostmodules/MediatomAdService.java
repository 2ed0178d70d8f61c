// Stand-in: route /ad/mediatom of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/ad/mediatom")
public class MediatomAdService extends NoAdService {
}
