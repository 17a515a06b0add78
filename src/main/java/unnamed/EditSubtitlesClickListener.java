/*
 * Forwards a click, through the enclosing edit/delete listener, to the title management activity
 * so it shows the subtitle dialog for the one title this listener was built with.
 */
package unnamed;

import android.view.View;

import msm.databases.TitleItem;

class EditSubtitlesClickListener implements View.OnClickListener
{
    private final TitleItem item;
    final TitleEditDeleteClickListener outer;

    EditSubtitlesClickListener(TitleEditDeleteClickListener outer, TitleItem item)
    {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        outer.management.showSubtitleDialog(this.item);
    }
}
