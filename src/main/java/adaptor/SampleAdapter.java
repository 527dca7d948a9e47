/*
 * Shows a list of Thumb items in a RecyclerView, inflating every row from one layout and using
 * Picasso to load each item's getThumbs() value into a square image view. Each row's holder
 * forwards clicks and long clicks, with its adapter position, to a single listener kept in a
 * static field. Because that field is static, it is shared by every adapter instance, and
 * setOnItemClickListener must be called before any row is tapped.
 */
package adaptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import custom.Square_imageview_height;

import editor.photo.FlappeX.R;

import java.util.ArrayList;

import model.Thumb;

public class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Thumb> arrayList;
    private View headerView;
    Context context;

    public SampleAdapter(Context context, ArrayList<Thumb> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Static, so a listener set through any SampleAdapter replaces the one used by all of them.
     */
    private static onClickListner onclicklistner;


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setOnItemClickListener(onClickListner onClickListner) {

        // Writes the shared static field, not a per-instance one.
        SampleAdapter.onclicklistner = onClickListner;
    }

    public interface onClickListner {

        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);

    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per position instead
        // of sharing them across rows.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_recycler_row_sample_item, parent, false);
        // The adapter is passed to every holder, so a row can reach the adapter that created it.
        return new ItemViewHolder(view, SampleAdapter.this);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        try {
            // Any load failure is swallowed, and the image view keeps whatever it showed before.
            Picasso.with(context).load(arrayList.get(position).getThumbs()).into(itemViewHolder.img_overlay);
        } catch (Exception ex) {
        }
    }





    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        Square_imageview_height img_overlay;


        SampleAdapter sampleAdapter;

        public ItemViewHolder(View itemView, SampleAdapter adapter) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            img_overlay = itemView.findViewById(R.id.img_overlay);
            this.sampleAdapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            onclicklistner.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            onclicklistner.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
