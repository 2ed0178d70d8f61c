// Stand-in: route /analysisf/firebase of a module that is not in this tree; behaves as NoAnalysisService.
package hostmodules;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/analysisf/firebase")
public class FirebaseAnalysisService extends NoAnalysisService {
}
