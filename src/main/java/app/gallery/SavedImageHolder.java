/*
 * View holder for local file tiles. The adapter assigns imageView right after construction.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SavedImageHolder extends RecyclerView.ViewHolder {
  public ImageView imageView;

  public SavedImageHolder(View itemView) {
    super(itemView);
  }
}
