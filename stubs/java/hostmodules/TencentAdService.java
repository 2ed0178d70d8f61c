// Stand-in: route /ad/tencent of a module that is not in this tree; behaves as NoAdService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/ad/tencent")
public class TencentAdService extends NoAdService {
}
