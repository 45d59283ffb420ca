/*
 * View holder for cloud preview tiles. CloudPreviewAdapter sets imageView right after
 * construction.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CloudImageHolder extends RecyclerView.ViewHolder {
  public ImageView imageView;

  public CloudImageHolder(View itemView) {
    super(itemView);
  }
}
