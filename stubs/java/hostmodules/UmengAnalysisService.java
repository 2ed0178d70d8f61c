// Stand-in: route /analysisd/umeng of a module that is not in this tree; behaves as NoAnalysisService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/analysisd/umeng")
public class UmengAnalysisService extends NoAnalysisService {
}
