/*
 * Shows a list of Section objects as one flat Android list, where each row is a MenuItem2 and the
 * first row of each section also shows that section's title as a header. getCount adds up the item
 * counts, while getItem and getView turn a flat index into a section and offset through
 * Section.locate, storing the latest result in a shared field. Rows are recycled: a row is
 * inflated only when none is passed in, its child views are cached in a ViewHolder kept as the
 * view's tag, and later calls read them back from that tag.
 */
package sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritec.aldador.R;

import java.util.ArrayList;

public class SectionAdapter extends BaseAdapter {
    /**
     * Holds the caller's own list object, assigned in the constructor.
     */
    ArrayList sections = new ArrayList();
    private LayoutInflater Inflater;
    /**
     * Overwritten by every getItem and getView call, so it only reflects the most recent lookup.
     */
    ItemLocation position = new ItemLocation();

    static class ViewHolder {
        ImageView icon;
        TextView titleText;
        LinearLayout sectionLayout;
        LinearLayout dataLayout;
        TextView sectionNameText;
        TextView newBadge;
    }

    public SectionAdapter(Context context, ArrayList Sections) {
        Inflater = LayoutInflater.from(context);
        sections = Sections;
    }

    @Override
    public int getCount() {
        // Total rows across all sections, for example 5 for sections of 3 and 2 items.
        int length = 0;
        for (int i = 0; i < sections.size(); i++) {
            length += ((Section)sections.get(i)).getItems().size();
        }
        return length;
    }

    @Override
    public Object getItem(int i) {
        position = null;
        position = Section.locate(sections, i);
        return ((Section)this.sections.get(position.sectionIndex)).getItems().get(position.offset);
    }

    @Override
    public long getItemId(int position) {
        // The flat position serves as the row id.
        return position;
    }

    @Override
    public View getView(int i, View newView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (newView == null) {
            newView = Inflater.inflate(R.layout.list_teardown, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) newView.findViewById(R.id.moreapp_title);
            holder.icon = (ImageView) newView.findViewById(R.id.imageView1);
            holder.sectionLayout = (LinearLayout) newView.findViewById(R.id.ll_section);
            holder.dataLayout = (LinearLayout) newView.findViewById(R.id.ll_data);
            holder.sectionNameText = (TextView) newView.findViewById(R.id.tv_sectionname);
            holder.newBadge = (TextView) newView.findViewById(R.id.tv_new);

            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            newView.setTag(holder);
        } else {
            holder = (ViewHolder) newView.getTag();
        }
        // assign value
        this.position = null;
        this.position = Section.locate(this.sections, i);   //get section id

        Section section = ((Section) this.sections.get(position.sectionIndex));
        MenuItem2 item = (MenuItem2) section.getItems().get(position.offset);
        // Offset 0 is the first item of a section, so only that row shows the header. Both
        // branches set visibility explicitly because a recycled row may still carry the other
        // state.
        if (position.offset == 0) {
            holder.sectionLayout.setVisibility(View.VISIBLE);
            holder.sectionNameText.setText(section.getTitle());
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.title);
        } else {
            holder.sectionLayout.setVisibility(View.GONE);
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.title);
        }

        // The badge is hidden explicitly for unflagged items so a recycled row does not keep an
        // earlier badge.
        if (item.flagged == true){
            holder.newBadge.setVisibility(View.VISIBLE);
        }else {
            holder.newBadge.setVisibility(View.GONE);
        }
        return newView;
    }
}
