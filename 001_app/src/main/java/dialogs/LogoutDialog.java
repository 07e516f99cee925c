/*
 * Builds a logout dialog through BaseDialog.DialogBuilder, applying a style and a custom layout
 * view that are both looked up by resource name.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.utils.ResourceIds;

import app.ui.BaseDialog;

public class LogoutDialog extends BaseDialog.DialogBuilder
{

	public Context context;

	public LogoutDialog(Context context)
	{
		super(context,ResourceIds.getStyleResId(context,"trl_dialog_style"));
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(ResourceIds.getLayoutResId(this.context, "trl_logout_layout"), null);
		setCustomView(view);
	}
	
	
}
