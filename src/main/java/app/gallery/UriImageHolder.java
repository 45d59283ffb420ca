/*
 * View holder for Uri tiles. UriImageAdapter assigns imageView right after construction.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class UriImageHolder extends RecyclerView.ViewHolder {
  public ImageView imageView;

  public UriImageHolder(View itemView) {
    super(itemView);
  }
}
