/*
 * Shows a list of Message objects in a RecyclerView, one row each. Each row uses the received
 * layout when the sender ID equals friend_id and the sent layout otherwise. A long press on a row
 * shows a panel of five action icons. Tapping an icon sends a fixed request code and the row
 * position to the hosting context through AdapterCallback, which must be implemented by the
 * context passed to the constructor. The longPressed flag is one field for the whole adapter, so
 * it decides for every row whether the next long press opens or closes the panel.
 */
package com.jalsabex.gipityaichatbot.ui.AIchat;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.jalsabex.gipityaichatbot.R;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {
    /**
     * These view type values come from getItemViewType and are read back in onCreateViewHolder to
     * pick the layout to inflate.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    /**
     * Each action sends its own code to onMethodCallback, so the host can tell which icon was
     * tapped for the given position.
     */
    private static final int REQUEST_SHARE_ONE_ENTRY = 38;
    private static final int REQUEST_COPY_ONE_ENTRY = 39;
    private static final int REQUEST_SEARCH_ONE_ENTRY = 41;
    private static final int REQUEST_SAVE_ONE_ENTRY = 52;
    private static final int REQUEST_SPEAK_ONE_ENTRY = 53;

    private List<Message> messageList;
    RecyclerView mRecyclerView;
    /**
     * Shared by all rows, not stored per row: one long press on any row sets it, and the next long
     * press on any row goes to the closing branch instead.
     */
    private boolean longPressed = false;
    private int lastTappedPosition = 0;
    //An instance of our AdapterCallback embedded interface
    private AdapterCallback adapterCallback;

    private Context context;

    private String friend_id;

    /**
     * The context must implement AdapterCallback; otherwise construction fails with a
     * ClassCastException. That check happens here, before any row is bound.
     */
    public ChatMessageAdapter(List<Message> messageList, String friend_id, Context context) {
        this.friend_id = friend_id;
        this.context = context;
        this.messageList = messageList;
        /**
         Once initialized, the adapterCallback variable holds the hosting context's implementation
         of the AdapterCallback interface, so calling its method runs the context's code.
         */
        try {
            adapterCallback = ((AdapterCallback) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    @Override
    public int getItemViewType(int position) {
        Message message = messageList.get(position);

        if (message.getSender_id().equals(friend_id)) {
            // If the friend is the sender of the message
            return VIEW_TYPE_MESSAGE_RECEIVED;
        } else {
            // If the current user sent the message
            return VIEW_TYPE_MESSAGE_SENT;
        }
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_sent, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_received, parent, false);
        }

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // A message with no photo URL gets its body and time set. One with a photo URL hides the
        // body text and shows only the time.
        Message message = messageList.get(position);

        if (message.getPhotoUrl() == null) {
            holder.setTexts(message);
        } else {
            holder.message_text_view.setVisibility(View.GONE);
            holder.time_text_view.setText(message.getTimestamp());
        }

        // Keeps this holder out of the recycle pool, so a row whose action panel was opened is not
        // reused to show another message.
        holder.setIsRecyclable(false); 

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // Records the position captured when this row was bound, which can differ from the
                // current adapter position after the list changes.
                lastTappedPosition = position;

                if (position != RecyclerView.NO_POSITION) {
                    if (position == lastTappedPosition) {
                        if(longPressed == false){
                            longPressed = true;
                            // Gives a 100 ms vibration as feedback for the long press that opens
                            // the panel.
                            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate( 100);

                            // Starting a delayed transition before the visibility change makes the
                            // container animate in rather than appear at once.
                            TransitionManager.beginDelayedTransition(holder.itemsContainer);
                            holder.itemsContainer.setVisibility(View.VISIBLE);


                            // Each icon's click listener captures the bound position and this
                            // holder, then forwards the tap through the matching private method.
                            holder.share.setOnClickListener(view -> shareItem(position, holder));
                            holder.share.setVisibility(View.VISIBLE);
                            // Keyframes 0, -40 and 40 play over 1000 ms, then one reversed repeat
                            // plays 40, -40 and 0. The icon wobbles for 2000 ms in all and ends
                            // back at translation 0. The same settings are used for all five
                            // icons.
                            ObjectAnimator shareAnimation = ObjectAnimator.ofPropertyValuesHolder(holder.share,
                                    PropertyValuesHolder.ofFloat("translationX", 0f, -40f, 40f));
                            shareAnimation.setDuration(1000);
                            shareAnimation.setInterpolator(new FastOutSlowInInterpolator());
                            shareAnimation.setRepeatCount(1);
                            shareAnimation.setRepeatMode(ValueAnimator.REVERSE);
                            shareAnimation.start();

                            holder.copy.setOnClickListener(view -> copyItem(position, holder));
                            holder.copy.setVisibility(View.VISIBLE);
                            ObjectAnimator copyAnimation = ObjectAnimator.ofPropertyValuesHolder(holder.copy,
                                    PropertyValuesHolder.ofFloat("translationX", 0f, -40f, 40f));
                            copyAnimation.setDuration(1000);
                            copyAnimation.setInterpolator(new FastOutSlowInInterpolator());
                            copyAnimation.setRepeatCount(1);
                            copyAnimation.setRepeatMode(ValueAnimator.REVERSE);
                            copyAnimation.start();


                            holder.search.setOnClickListener(view -> searchItem(position, holder));
                            holder.search.setVisibility(View.VISIBLE);
                            ObjectAnimator searchAnimation = ObjectAnimator.ofPropertyValuesHolder(holder.search,
                                    PropertyValuesHolder.ofFloat("translationX", 0f, -40f, 40f));
                            searchAnimation.setDuration(1000);
                            searchAnimation.setInterpolator(new FastOutSlowInInterpolator());
                            searchAnimation.setRepeatCount(1);
                            searchAnimation.setRepeatMode(ValueAnimator.REVERSE);
                            searchAnimation.start();


                            holder.save.setOnClickListener(view -> saveItem(position, holder));
                            holder.save.setVisibility(View.VISIBLE);
                            ObjectAnimator saveAnimation = ObjectAnimator.ofPropertyValuesHolder(holder.save,
                                    PropertyValuesHolder.ofFloat("translationX", 0f, -40f, 40f));
                            saveAnimation.setDuration(1000);
                            saveAnimation.setInterpolator(new FastOutSlowInInterpolator());
                            saveAnimation.setRepeatCount(1);
                            saveAnimation.setRepeatMode(ValueAnimator.REVERSE);
                            saveAnimation.start();

                            holder.speak.setOnClickListener(view -> speakItem(position, holder));
                            holder.speak.setVisibility(View.VISIBLE);
                            ObjectAnimator speakAnimation = ObjectAnimator.ofPropertyValuesHolder(holder.speak,
                                    PropertyValuesHolder.ofFloat("translationX", 0f, -40f, 40f));
                            speakAnimation.setDuration(1000);
                            speakAnimation.setInterpolator(new FastOutSlowInInterpolator());
                            speakAnimation.setRepeatCount(1);
                            speakAnimation.setRepeatMode(ValueAnimator.REVERSE);
                            speakAnimation.start();

                        }else if(longPressed == true){
                            TransitionManager.beginDelayedTransition(holder.itemsContainer);
                            holder.itemsContainer.setVisibility(View.GONE);
                            longPressed = false;
                            // Rebinding every row resets the panels of other rows as well. Because
                            // each holder is not recyclable, new holders may be built for them.
                            notifyDataSetChanged();
                        }

                    } else {
                        holder.itemsContainer.setVisibility(View.GONE);

                    }
                }
                // Returning false reports the long click as not consumed.
                return false;
            }
        });



    }

    /**
     * Forwards the speak action to the host; RecyclerView.NO_POSITION is ignored.
     */
    private void speakItem(final int position, final MessageViewHolder holder) {
        if(position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_SPEAK_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }

    /**
     * Works like speakItem, but forwards REQUEST_SAVE_ONE_ENTRY. Any ClassCastException from the
     * callback is rethrown with a fixed message.
     */
    private void saveItem(final int position, final MessageViewHolder holder) {
        if(position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_SAVE_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }

    /**
     * Forwards REQUEST_SEARCH_ONE_ENTRY with the position, skipping RecyclerView.NO_POSITION.
     */
    private void searchItem(final int position, final MessageViewHolder holder) {
        if(position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_SEARCH_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }

    /**
     * Forwards REQUEST_COPY_ONE_ENTRY with the position, skipping RecyclerView.NO_POSITION.
     */
    private void copyItem(final int position, final MessageViewHolder holder) {
        if(position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_COPY_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }

    /**
     * Forwards REQUEST_SHARE_ONE_ENTRY with the position, skipping RecyclerView.NO_POSITION.
     */
    private void shareItem(final int position, final MessageViewHolder holder) {
        if(position != RecyclerView.NO_POSITION) {
            try {
                adapterCallback.onMethodCallback(REQUEST_SHARE_ONE_ENTRY, position);
            } catch (ClassCastException e) {
                throw new ClassCastException("Error calling MainActivity from Adapter");
            }
        }
    }


    /**
     * Override onAttachedToRecyclerView(recyclerView) to provide
     * us a reference to the attached recyclerview
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The base method runs first so the RecyclerView's own attach handling is kept.
        super.onAttachedToRecyclerView(recyclerView);
        /**
         * assign the attached RecyclerView to a local variable
         */
        mRecyclerView = recyclerView;
    }


    @Override
    public int getItemCount() {
        // A null message list is reported as zero items instead of crashing the RecyclerView.
        try {
            return messageList.size();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }

    }


    /**
     * Both row layouts must contain these IDs, because onBindViewHolder and the long-press handler
     * use these fields whichever layout was inflated.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView message_text_view, time_text_view;
        private ImageView photo_image_view;

        private ConstraintLayout itemsContainer;
        private ImageView share, copy, search, save, speak;

        public MessageViewHolder(View itemView) {
            super(itemView);

            message_text_view = itemView.findViewById(R.id.text_message_body);
            time_text_view = itemView.findViewById(R.id.text_message_time);

            itemsContainer = itemView.findViewById(R.id.itemsContainer);

            share = itemView.findViewById(R.id.shareText);
            copy = itemView.findViewById(R.id.copyText);
            search = itemView.findViewById(R.id.searchText);
            save = itemView.findViewById(R.id.saveText);
            speak = itemView.findViewById(R.id.speakText);

        }

        /**
         * Called only for messages without a photo URL. It fills both the body text and the
         * timestamp.
         */
        private void setTexts(Message message) {
            message_text_view.setText(message.getMessage());
            time_text_view.setText(message.getTimestamp());
        }
    }

    /**
     * Implemented by the hosting context, which receives one of the request codes above together
     * with the adapter position the action was taken on.
     */
    public interface AdapterCallback {
        void onMethodCallback(int requestCode, int selectedPosition);
    }

}
