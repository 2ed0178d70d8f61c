package recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

import java.util.List;

import bean.SceneNameBean;

/** The suggested device names (places in the home) as tappable cells of the naming screen. */
public class MultiScreenAdapter extends BaseRecyclerAdapter<SceneNameBean> {

    public MultiScreenAdapter(Context context, List<SceneNameBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(View itemView, SceneNameBean item, int position) {
        TextView name = itemView.findViewById(R.id.scene_name_tv);
        name.setText(item.getName());
    }
}
