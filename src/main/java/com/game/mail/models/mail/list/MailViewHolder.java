/*
 * RecyclerView view holder that only wraps the given item view, with no fields of its own.
 */
package com.game.mail.models.mail.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MailViewHolder extends RecyclerView.ViewHolder {
    public MailViewHolder(View view) {
        super(view);
    }


}
