/*
 * Shows each TextData entry of a caller-supplied list as an editable card in a RecyclerView and
 * passes every per-card action back to the host through AdapterCallback.onMethodCallback, as a
 * request code plus the row's current adapter position. The context given to the constructor must
 * implement AdapterCallback, or construction fails. onBindViewHolder fills a card from the list,
 * wires its buttons, picks the side icon from the entry's text and type, tints the background and
 * decides focus and keyboard. The card's TextWatcher writes edits straight back into the list. The
 * list is held by reference, so swap, remove, translateItem and the watcher all change the
 * caller's list.
 */
package com.jalsabex.gipityaichatbot.data;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsabex.gipityaichatbot.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {


    /**
     * Used to inflate cards, reach system services and resources, start the link chooser, and,
     * cast in the constructor, as the AdapterCallback host.
     */
    private Context mContext;
    private List<Uri> imagePathList;
    private Activity myActivity;
    private LayoutInflater inflater;
    private AdapterCallback adapterCallback;

    /**
     * Request codes are sent as the first argument of onMethodCallback so the host can tell the
     * actions apart; CAMERA_INSERT, REQUEST_INSERT_SPEECH and REQUEST_INSERT_MANUAL are also
     * compared with TextData.getType() to choose a card's icon.
     */
    private static final int REQUEST_DELETE_ONE_ENTRY = 43;
    private static final int REQUEST_INFO_ONE_ENTRY = 45;
    private static final int REQUEST_DUPLICATE_ONE_ENTRY = 46;
    private static final int REQUEST_GO_TO_POSITION = 47;
    private static final int REQUEST_TRANSLATE_ONE_ENTRY = 36;
    private static final int REQUEST_SPEAK_ONE_ENTRY = 37;
    private static final int REQUEST_SPEAK_TRANSLATED_ONE_ENTRY = 44;
    private static final int REQUEST_SHARE_ONE_ENTRY = 38;
    private static final int REQUEST_UPDATE_ONE_ENTRY = 39;
    private static final int REQUEST_SAVE_ONE_ENTRY = 41;
    private static final int REQUEST_INSERT_SPEECH = 40;
    private static final int CAMERA_INSERT = 60;
    private static final int REQUEST_INSERT_MANUAL = 35;
    private static final int REQUEST_AI_ASK = 49;
    /**
     * A type of 0 marks an entry as a link, so it keeps the link icon even when its text holds
     * neither "http" nor "www".
     */
    private static final int TYPE_LINK = 0;

    /**
     * The host's own list; every position this adapter reports or receives is an index into it.
     */
    private ArrayList<TextData> textDataList;
    /**
     * Holds the most recent non-empty filter result between filter calls.
     */
    private ArrayList<TextData> textDataListFiltered = new ArrayList<TextData>();


    /**
     * Looks up the card_base views once per card; the buttons get their listeners in
     * onBindViewHolder, not here.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public TextInputEditText titleTextView;
        public TextInputEditText translatedTextView;
        public TextInputLayout translatedLayout;
        private ImageView share;
        private ImageView save;
        private ImageView speak;
        private ImageView speak_translation;
        private ImageView translate;
        private ImageView delete;
        private ImageView open_link;
        private ImageView card_info_text;
        private Context mContext;

        public CardViewHolder(Context context, View v) {
            super(v);
            cardView = v.findViewById(R.id.card);
            titleTextView = v.findViewById(R.id.FoundText);
            translatedTextView = v.findViewById(R.id.TranslatedText);
            translatedLayout = v.findViewById(R.id.TranslatedTextLayout);
            share = v.findViewById(R.id.sendText);
            save = v.findViewById(R.id.saveText);
            speak = v.findViewById(R.id.speechText);
            speak_translation = v.findViewById(R.id.card_speech_translated);
            translate = v.findViewById(R.id.translateText);
            delete = v.findViewById(R.id.card_delete);
            open_link = v.findViewById(R.id.card_open_link);
            card_info_text = v.findViewById(R.id.card_info_text);
            mContext = context;
            v.setOnClickListener(this);
        }

        /**
         * Copies the entry's text into the title field, and shows the translation field and its
         * speak button only when a translation exists; getTranslatedValue() must not return null,
         * since isEmpty() is called on it. The hint is the note_translated string, a space, then
         * the language, e.g. language "de" gives "<note_translated> de".
         */
        public void bindData(TextData textData, Context context)  {

            if (textData != null)  {

                // let's change the value of the title textbox
                titleTextView.setText(textData.getValue());

                if (!textData.getTranslatedValue().isEmpty())  {
                    translatedTextView.setText(textData.getTranslatedValue());
                    translatedLayout.setHint(context.getResources().getString(R.string.note_translated) + ' '  + textData.getTranslatedLang());
                    translatedLayout.setVisibility(View.VISIBLE);
                    speak_translation.setVisibility(View.VISIBLE);
                }
                else {
                    translatedLayout.setVisibility(View.GONE);
                    speak_translation.setVisibility(View.GONE);
                }
            }


        }


        @Override
        public void onClick(View view) {
        }//onClick
    } // viewholder



    /**
     * The cast below is the only check that the host implements AdapterCallback; on failure it is
     * rethrown with a message naming the interface.
     */
    public CardAdapter(Context context, ArrayList<TextData> myText, Activity act)  {
        this.mContext = context;
        this.textDataList = myText;

        try {
            this.adapterCallback = (AdapterCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }


    /**
     * Both indexes must lie in [0, size); if either is outside, nothing happens. Example: on a
     * 4-entry list swap(1, 3) exchanges entries 1 and 3 and animates the move, while swap(1, 4) is
     * ignored.
     */
    public void swap(int firstPosition, int secondPosition){
        if ((firstPosition < textDataList.size()) && (secondPosition < textDataList.size()) && (firstPosition >= 0) && (secondPosition >= 0))
        {
            Collections.swap(this.textDataList, firstPosition, secondPosition);
            notifyItemMoved(firstPosition, secondPosition);
        }
    }

    /**
     * No range check: a position outside the list makes ArrayList.remove throw
     * IndexOutOfBoundsException before anything is notified.
     */
    public void remove(int position){
        this.textDataList.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * The position argument is not read; the soft keyboard is toggled with SHOW_FORCED whatever
     * row is meant.
     */
    public void requestFocus(int position) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


    }


    /**
     * Each call builds a new Filter; Android's Filter runs performFiltering off the main thread
     * and publishResults on it.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<TextData> filteredTextDataList = new ArrayList<>();
                // An empty query leaves textDataListFiltered at the previous result. publishResults
                // then jumps to the first match of the last non-empty query.
                if (!charString.isEmpty()) {

                    for (TextData textData : textDataList) {
                        String value = textData.getValue();
                        // Case-insensitive substring match on the entry text, so query "HEL"
                        // matches "hello" and "shell"; each value must be non-null.
                        if (value.toLowerCase().contains(charString.toLowerCase())) {
                            filteredTextDataList.add(textData);
                        }
                    }
                    textDataListFiltered = filteredTextDataList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = textDataListFiltered;
                return filterResults;
            }//performFiltering

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // If the first match is still in the list, its index is sent as
                // REQUEST_GO_TO_POSITION. Example: list ["a", "hello", "help"] and query "hel"
                // give matches ["hello", "help"], so position 1 is sent; no match sends nothing.
                textDataListFiltered = (ArrayList<TextData>) filterResults.values;
                if ((textDataListFiltered.size() != 0) && (textDataList.contains(textDataListFiltered.get(0)))) {
                    int pos = textDataList.indexOf(textDataListFiltered.get(0));
                    adapterCallback.onMethodCallback(REQUEST_GO_TO_POSITION, pos);
                }
            }
        };
    }


    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the card to the parent itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.card_base, parent, false);

        return new CardViewHolder(mContext, v);

    }

    /**
     * Defers to the default, so every card shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Defers to the default, which returns RecyclerView.NO_ID unless stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {

        holder.bindData(textDataList.get(position), mContext);
        // Each lambda reads getAdapterPosition() at click time instead of capturing the bound
        // position, so after moves and removals it acts on the row's current index; it is
        // NO_POSITION (-1) while the row is being removed, which most handlers test for.
        holder.translate.setOnClickListener(v -> this.translateItem(holder.getAdapterPosition(), holder));
        holder.speak.setOnClickListener(v -> this.speakItem(holder.getAdapterPosition(), holder));
        holder.speak_translation.setOnClickListener(v -> this.speakTranslatedItem(holder.getAdapterPosition(), holder));
        holder.save.setOnClickListener(v -> this.saveItem(holder.getAdapterPosition(), holder));
        holder.share.setOnClickListener(v -> this.shareItem(holder.getAdapterPosition(), holder));
        holder.delete.setOnClickListener(v -> this.deleteItem(holder.getAdapterPosition(), holder));
        holder.card_info_text.setOnClickListener(v -> this.infoItem(holder.getAdapterPosition(), holder));
        // Holders are never recycled: the click lambdas and the TextWatcher below stay tied to this
        // one row and read its current position. The watcher is added on every bind, so reusing a
        // holder would stack watchers on the same field.
        holder.setIsRecyclable(false);


        // Returning false leaves every touch unconsumed, so clicks and long clicks still reach the
        // card.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });



        // A long press vibrates for 100 ms and drops focus from the title field; returning false
        // leaves the long click unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick ( final View view){

                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);

                if (holder.titleTextView.hasFocus())
                    holder.titleTextView.clearFocus();

                return false;
            }

        }); // set on long click listener

        // check if it is link or normal text
        if ((textDataList.get(position).getValue().contains("http")) || (textDataList.get(position).getValue().contains("www")) || (textDataList.get(position).getType() == TYPE_LINK))
        {

            // The link test runs first: text containing "http" or "www" anywhere, or a type
            // already TYPE_LINK, turns the entry into a link, and the type is written back so
            // later binds keep it. An entry typed CAMERA_INSERT whose text contains "www" thus
            // becomes a link.
            textDataList.get(position).setType(TYPE_LINK);
            holder.open_link.setVisibility(View.VISIBLE);
            holder.open_link.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_link, mContext.getApplicationContext().getTheme()));
            // open the link
            holder.open_link.setOnClickListener(v -> this.openLinkItem(holder.getAdapterPosition(), holder));

        } else if (!textDataList.get(position).getValue().isEmpty() && (textDataList.get(position).getType() == CAMERA_INSERT))
        {
            // Camera entries (type 60) with text show the camera icon; no click listener is set in
            // this branch.
            holder.open_link.setVisibility(View.VISIBLE);
            holder.open_link.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_camera_24, mContext.getApplicationContext().getTheme()));

        } else if (!textDataList.get(position).getValue().isEmpty() && (textDataList.get(position).getType() == REQUEST_INSERT_SPEECH))
        {
            // Speech entries (type 40) with text show the microphone icon.
            holder.open_link.setVisibility(View.VISIBLE);
            holder.open_link.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_mic, mContext.getApplicationContext().getTheme()));
        }
        else {
            // Any other entry, including an empty one, shows the write icon; open_link is made
            // visible in every branch.
            holder.open_link.setVisibility(View.VISIBLE);
            holder.open_link.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_write, mContext.getApplicationContext().getTheme()));
        }


        // The colour string goes through Color.parseColor, which accepts forms such as "#RRGGBB"
        // or "#AARRGGBB" and throws IllegalArgumentException on text it cannot parse.
        if (!textDataList.get(position).getColorValue().isEmpty())
        {
            Drawable unwrappedDrawable =  holder.itemView.getBackground();
            unwrappedDrawable.setTint(Color.parseColor(textDataList.get(position).getColorValue() )) ;
            holder.itemView.setBackground(unwrappedDrawable);
        }


        // focus the empty entry at the top and show the keyboard
       if ((textDataList != null) && (holder.titleTextView.getText().toString().isEmpty())) {

            // Only the top row with an empty title takes focus and forces the keyboard open; an
            // empty card anywhere else gets the keyboard hidden and its focus cleared, as does
            // every card with text.
            if (position == 0) {

                holder.titleTextView.requestFocus();

                // Show keyboard as soon as viewwas created
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            } else {
                // Hides the keyboard for this window and drops focus so an empty card lower in the
                // list does not hold the cursor.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.titleTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (holder.titleTextView.hasFocus()) {

                    holder.titleTextView.clearFocus();
                }
                if (textDataList.get(position).getValue().isEmpty() && textDataList.get(position).getTranslatedValue().isEmpty())
                {

                }
            }
        } else {
            // Cards that already have text never keep focus or the keyboard after a bind.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(holder.titleTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (holder.titleTextView.hasFocus()) {

                holder.titleTextView.clearFocus();
            }
            if (textDataList.get(position).getValue().isEmpty() && textDataList.get(position).getTranslatedValue().isEmpty())
            {

            }
        }


         // onChange texts


        holder.titleTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so the entry's value and type are re-derived on each
            // keystroke.
            @Override
            public void afterTextChanged(Editable s) {

                // The row's current position; none while the row is being removed.
                int position = holder.getAdapterPosition();
                // Also guards against a position past the end when the list has shrunk.
                if ((position != RecyclerView.NO_POSITION) && (position < textDataList.size())) {
                    try {

                        // The value is stored before the link test so the test reads the new text.
                        textDataList.get(position).setValue(s.toString());

                        if ((textDataList.get(position).getValue().contains("http")) || (textDataList.get(position).getValue().contains("www")))
                        {
                            textDataList.get(position).setType(TYPE_LINK);
                            holder.open_link.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_link, mContext.getApplicationContext().getTheme()));
                            holder.open_link.setVisibility(View.VISIBLE);
                            // The click listener is set here because the entry may only now have
                            // become a link.
                            holder.open_link.setOnClickListener(v -> openLinkItem(holder.getAdapterPosition(), holder));
                        } else
                        {
                                // Text without "http" or "www" sets the type to
                                // REQUEST_INSERT_MANUAL (35), so a camera or speech entry turns
                                // into a manual one as soon as it is edited.
                                textDataList.get(position).setType(REQUEST_INSERT_MANUAL);
                                holder.open_link.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_write, mContext.getApplicationContext().getTheme()));
                        }

                        if (textDataList.get(position).getValue().isEmpty() && textDataList.get(position).getTranslatedValue().isEmpty())
                        {

                        }


                    } catch (ClassCastException e) {
                        throw new ClassCastException("Error calling MainActivity from Adapter");
                    }
                }




            }
        });



    }

    /**
     * Forwards the position unchanged as REQUEST_INFO_ONE_ENTRY, with no range check.
     */
    private void infoItem(int position, CardViewHolder holder) {

        try {
            adapterCallback.onMethodCallback(REQUEST_INFO_ONE_ENTRY, position);
        } catch (ClassCastException e) {
            throw new ClassCastException("Error calling MainActivity from Adapter");
        }
    }

    /**
     * The whole entry text, not only the part holding the link, is parsed as the URI and offered
     * through a chooser titled "Complete Action Using".
     */
    private void openLinkItem(int position, CardViewHolder holder) {

        if (position < textDataList.size()) {

            String web = textDataList.get(position).getValue();

            Intent viewIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(web));

            Intent chooserIntent = Intent.createChooser(viewIntent, "Complete Action Using");
            mContext.startActivity(chooserIntent);
        }

    }


    /**
     * Vibrates, clears focus and hides the keyboard before asking the host to delete with
     * REQUEST_DELETE_ONE_ENTRY; the adapter does not remove the entry itself.
     */
    private void deleteItem(int position, CardViewHolder holder) {

        if ((position < textDataList.size()) && (position != RecyclerView.NO_POSITION)) {
            Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);

            // close keyboard
            holder.titleTextView.clearFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(holder.titleTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            try {
                adapterCallback.onMethodCallback(REQUEST_DELETE_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }

    }

    /**
     * Forwards REQUEST_SHARE_ONE_ENTRY for any position other than NO_POSITION.
     */
    private void shareItem(int position, CardViewHolder holder) {

        if (position != RecyclerView.NO_POSITION) {

            try {
                adapterCallback.onMethodCallback(REQUEST_SHARE_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }

    }

    /**
     * Forwards REQUEST_SAVE_ONE_ENTRY for any position other than NO_POSITION.
     */
    private void saveItem(int position, CardViewHolder holder) {

        if (position != RecyclerView.NO_POSITION) {

            try {
                adapterCallback.onMethodCallback(REQUEST_SAVE_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }

    /**
     * Asks the host to translate this row; the result comes back through the public
     * translateItem(int, String, String).
     */
    private void translateItem(int position, CardViewHolder holder) {

        if (position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_TRANSLATE_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }


    /**
     * After the callback the speak button pulses. With only an end value per property,
     * ObjectAnimator takes the start from the view's current scale, so resetting to 1.0 first
     * makes every tap run 1.0 to 0.8 even mid-pulse. Repeat count 5 with REVERSE gives 6 passes of
     * 310 ms, 1860 ms in all, and the sixth pass is a reverse, so the button ends at full size.
     */
    private void speakTranslatedItem(int position, CardViewHolder holder) {

        if (position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_SPEAK_TRANSLATED_ONE_ENTRY, position);

                holder.speak_translation.setScaleX(1.0f);
                holder.speak_translation.setScaleY(1.0f);

                ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                        holder.speak_translation,
                        PropertyValuesHolder.ofFloat("scaleX", 0.8f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.8f));
                scaleDown.setDuration(310);

                scaleDown.setInterpolator(new FastOutSlowInInterpolator());
                scaleDown.setRepeatCount(5);
                scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

                scaleDown.start();

            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }

    /**
     * Same pulse as speakTranslatedItem, on the plain speak button, with an extra check that the
     * position lies inside the list.
     */
    private void speakItem(int position, CardViewHolder holder) {
        if ((position != RecyclerView.NO_POSITION) && (position < textDataList.size())) {

            try {
                adapterCallback.onMethodCallback(REQUEST_SPEAK_ONE_ENTRY, position);

                holder.speak.setScaleX(1.0f);
                holder.speak.setScaleY(1.0f);

                ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                        holder.speak,
                        PropertyValuesHolder.ofFloat("scaleX", 0.8f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.8f));
                scaleDown.setDuration(310);

                scaleDown.setInterpolator(new FastOutSlowInInterpolator());
                scaleDown.setRepeatCount(5);
                scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

                scaleDown.start();

            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }

    }



    /**
     * Reports 0 rows when no list is set.
     */
    @Override
    public int getItemCount() {

        return textDataList != null ? textDataList.size() : 0;

    }

    /**
     * No range check; an index outside the list throws from ArrayList.get.
     */
    public TextData getItem(int position) {

        return textDataList.get(position);

    }

    /**
     * Stores a translation result and its language on one entry, then redraws every row so
     * bindData shows the translation field. Example: translateItem(2, "Hallo", "de") on a 3-entry
     * list fills entry 2; on a 2-entry list it does nothing.
     */
    public void translateItem(int position, String translatedValue, String langISO) {

        if (textDataList != null) {

            if (textDataList.size() > position) {

                TextData textData = textDataList.get(position);
                if (textData != null) {
                    textData.setTranslatedValue(translatedValue);
                    textData.setTranslatedLang(langISO);
                    notifyDataSetChanged();


                }
            }
        }

    }

    /**
     * The host's single entry point: mRequest is one of the request codes above and position
     * indexes textDataList.
     */
    public interface AdapterCallback {
        void onMethodCallback(int mRequest, int position);

    }

    public interface LoadRouteAdapterCallback {
        void onMethodCallback(int mRequest, int position);

    }


}
