/*
 * Exposes the close icon, the share and view-file texts and the prompt text of
 * multiscreen_prompt_layout. inflate creates the tree and passes it to bind, which resolves the
 * four ids in order. bind either builds a binding with all four views non-null or throws, naming
 * the first id it did not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of multiscreen_prompt_layout: the views its screen reads, by id. */
public final class MultiscreenPromptLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView closePrompt;

  @NonNull
  public final TextView shareFile;

  @NonNull
  public final TextView viewFile;

  @NonNull
  public final TextView promptText;

  @NonNull
  private final LinearLayout rootView;

  private MultiscreenPromptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closePrompt, @NonNull TextView shareFile, @NonNull TextView viewFile, @NonNull TextView promptText) {
    this.rootView = rootView;
    this.closePrompt = closePrompt;
    this.shareFile = shareFile;
    this.viewFile = viewFile;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiscreenPromptLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params. The explicit addView
    // then attaches the view, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multiscreen_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiscreenPromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out with id still holding that view's id; if view_file and prompt_text are
    // both missing, for example, only view_file is reported because the lookups stop there.
    missingId: {
    id = R.id.close_prompt;
    ImageView closePrompt = ViewBindings.findChildViewById(rootView, id);
    if (closePrompt == null) {
      break missingId;
    }

    id = R.id.share_file;
    TextView shareFile = ViewBindings.findChildViewById(rootView, id);
    if (shareFile == null) {
      break missingId;
    }

    id = R.id.view_file;
    TextView viewFile = ViewBindings.findChildViewById(rootView, id);
    if (viewFile == null) {
      break missingId;
    }

    // findChildViewById searches only below the root, so a root view carrying this id would still
    // count as missing.
    id = R.id.prompt_text;
    TextView promptText = ViewBindings.findChildViewById(rootView, id);
    if (promptText == null) {
      break missingId;
    }

      return new MultiscreenPromptLayoutBinding((LinearLayout) rootView, closePrompt, shareFile, viewFile, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
