/*
 * Shows junk-clean results as one flat RecyclerView list in which each group header row is
 * followed, while expanded, by rows for the entries CleanEngine reports for that header's type.
 * mData holds both kinds of row in display order, and getItemViewType sends headers to the group
 * holder and every other row to the entry holder. Expanding inserts entry rows right after the
 * header and collapsing removes them; both flip the header's isVisible flag, which picks the arrow
 * image. Checking a header pushes its state to the entries on screen through setItemIsCheck, and
 * checking an entry recomputes its header through setGroupIsCheck. While isLoading is true,
 * headers show a progress view and ignore taps.
 */
package com.ixverex.wifi_fast.module.junkclean.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import com.selrorio.AppShortcut;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.selrorio.Checks;
import com.selrorio.ConfigEntry;
import kotlin.jvm.functions.Function2;
import com.selrorio.FileSizeFormatter;
import com.ixverex.wifi_fast.databinding.JunkRecyclerItemJunkFileBinding;
import com.ixverex.wifi_fast.databinding.JunkRecyclerItemJunkGroupBinding;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.junkclean.CleanEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The junk list: group headers, each followed by its entries when opened. On an AppShortcut row,
 * isClickable() tells whether the row is a group header, and isPinned() / setClickable() read and set
 * whether its check box is checked.
 */
public final class JunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public static final Companion Companion = new Companion(null);
   /**
    * View type that getItemViewType returns for header rows; onCreateViewHolder inflates the group
    * layout for it and the entry layout for any other value.
    */
   public static final int ITEM_TYPE_GROUP = 0;
   public static final int ITEM_TYPE_ITEM = 1;
   /**
    * Rows in display order, with headers mixed in among the entry rows of expanded groups. Every
    * position passed to notifyItemChanged is an index into this list.
    */
   private final ArrayList<AppShortcut> mData;
   /**
    * Starts true in the constructor, so headers show a progress view and ignore taps until
    * setLoading(false) is called and the rows are bound again.
    */
   private boolean isLoading;
   /**
    * Called by both view holders after a check box tap, with the row and its new checked state.
    */
   private final Function2<AppShortcut, Boolean, Unit> onItemCheck;

   public final boolean isLoading() {
      return this.isLoading;
   }

   public final void setLoading(boolean isLoading) {
      this.isLoading = isLoading;
   }

   public JunkAdapter(Function2<? super AppShortcut, ? super Boolean, Unit> itemClick) {
      Checks.checkParameter(itemClick, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.onItemCheck = (Function2)itemClick;
      this.mData = new ArrayList<>();
      this.isLoading = true;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Checks.checkParameter(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
      AppShortcut item = this.mData.get(position);
      if (holder instanceof JunkGroupViewHolder) {
         ((JunkGroupViewHolder)holder).render(this, item, this.onItemCheck);
      } else if (holder instanceof JunkItemViewHolder) {
         ((JunkItemViewHolder)holder).render(this, item, this.onItemCheck);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Checks.checkParameter(parent, StringDecoder.decode(new byte[]{}, new byte[]{}));
      RecyclerView.ViewHolder holder;
      if (viewType == ITEM_TYPE_GROUP) {
         JunkRecyclerItemJunkGroupBinding groupBinding = JunkRecyclerItemJunkGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Checks.checkValue(groupBinding, StringDecoder.decode(new byte[]{}, new byte[]{}));
         holder = new JunkGroupViewHolder(groupBinding);
      } else {
         JunkRecyclerItemJunkFileBinding fileBinding = JunkRecyclerItemJunkFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Checks.checkValue(fileBinding, StringDecoder.decode(new byte[]{}, new byte[]{}));
         holder = new JunkItemViewHolder(fileBinding);
      }

      return holder;
   }

   @Override
   public int getItemCount() {
      return this.mData.size();
   }

   @Override
   public int getItemViewType(int position) {
      AppShortcut shortcut = this.mData.get(position);
      // Headers map to ITEM_TYPE_GROUP and every other row to ITEM_TYPE_ITEM, which must match the
      // branch in onCreateViewHolder.
      return shortcut.isClickable() ? 0 : 1;
   }

   @SuppressLint("NotifyDataSetChanged")
   public final void setData(List<AppShortcut> data) {
      Checks.checkParameter(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // mData is cleared and refilled instead of replaced by the caller's list, so later changes
      // to that list don't reach the adapter. A full refresh follows because any position may have
      // moved.
      this.mData.clear();
      this.mData.addAll(data);
      this.notifyDataSetChanged();
   }

   /**
    * Brings the header rows in line with CleanEngine: it drops types with nothing found, sets each
    * remaining row's size text and checked state, then opens the first row.
    */
   public final void addJunk() {

         Iterator iter = this.mData.iterator();

         Checks.checkValue(iter, StringDecoder.decode(new byte[]{}, new byte[]{}));

         while (iter.hasNext()) {
            Object next = iter.next();

            Checks.checkValue(next, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppShortcut item = (AppShortcut)next;
            // A type with no items in CleanEngine loses its row. Removal goes through the iterator
            // so the loop stays valid.
            if (CleanEngine.INSTANCE.itemsOfType(item.getType()).isEmpty()) {
               iter.remove();
            } else {
               item.setSubtitle(FileSizeFormatter.formatFileSize(CleanEngine.INSTANCE.sizeOfType(item.getType())));
               // Checked only when the whole type is selected. With 10 MB found and 10 MB selected
               // the row is checked; with 4 MB selected it is not.
               item.setClickable(CleanEngine.INSTANCE.sizeOfType(item.getType()) == CleanEngine.INSTANCE.sizeOfSelected(item.getType()));
            }
         }

      // At least one row must survive the loop, because get(0) on an empty ArrayList throws
      // IndexOutOfBoundsException.
      Object shortcut = this.mData.get(0);

      Checks.checkValue(shortcut, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.expandJunkFile((AppShortcut)shortcut);
   }

   /**
    * Gives every entry row of the shortcut's type the given checked state, and redraws the header
    * of that type.
    */
   public final void setItemIsCheck(AppShortcut shortcut, boolean checked) {
      Checks.checkParameter(shortcut, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Iterator<AppShortcut> iter = this.mData.iterator();

      int index = 0;
      while (iter.hasNext()) {
         Object item = iter.next();
         int nextIndex = index + 1;
         // Index overflow guard from Kotlin's indexed loop. index only goes negative after
         // wrapping past Integer.MAX_VALUE.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         AppShortcut entry = (AppShortcut)item;
         if (entry.getType() == shortcut.getType()) {
            // The header row of the type is always redrawn, since the caller has just changed its
            // state.
            if (entry.isClickable()) {
               this.notifyItemChanged(index);
            } else {
               boolean wasChecked = entry.isPinned();
               entry.setClickable(checked);
               // An entry row is redrawn only when its state actually changed, so rows already in
               // the new state aren't bound again.
               if (wasChecked != entry.isPinned()) {
                  this.notifyItemChanged(index);
               }
            }
         }

         index = nextIndex;
      }

   }

   /**
    * Finds the header of the shortcut's type and counts that type's unchecked entry rows. Only
    * entries currently in mData count, which means those of an expanded group. The header is then
    * redrawn.
    */
   public final void setGroupIsCheck(AppShortcut shortcut) {
      Checks.checkParameter(shortcut, StringDecoder.decode(new byte[]{}, new byte[]{}));
      AppShortcut group = null;
      int groupIndex = -1;
      int uncheckedCount = 0;
      Iterator<AppShortcut> iter = this.mData.iterator();
      int index = 0;

      while (iter.hasNext()) {
         Object next = iter.next();
         int nextIndex = index + 1;
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         AppShortcut item = (AppShortcut)next;
         if (item.getType() == shortcut.getType()) {
            if (item.isClickable()) {
               groupIndex = index;
               group = item;
            } else if (!item.isPinned()) {
               ++uncheckedCount;
            }
         }

         index = nextIndex;
      }

      if (group != null && groupIndex != -1) {
         // the group is checked only when none of its items is left unchecked
         group.setClickable(uncheckedCount == 0);
         this.notifyItemChanged(groupIndex);
      }
   }

   @SuppressLint("NotifyDataSetChanged")
   public final void expandJunkFile(AppShortcut shortcut) {
      Checks.checkParameter(shortcut, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Iterator<AppShortcut> iter = this.mData.iterator();

      // position right after the group header; 0 when the group is not in the list
      int groupPosition = 0;
      // Each pass counts one row before next() is compared, so the count stops one past the match.
      // With the header at index 2, the passes give 1, 2, 3 and stop on index 2, leaving 3.
      do {
         if (!iter.hasNext()) {
            groupPosition = 0;
            break;
         }

         ++groupPosition;
      } while(shortcut.getType() != iter.next().getType());

      List<?> entries = CleanEngine.INSTANCE.itemsOfType(shortcut.getType());

      Iterator<?> entryIter = entries.iterator();

      for(int index = 0; entryIter.hasNext(); ++index) {
         Object next = entryIter.next();
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         ConfigEntry entry = (ConfigEntry)next;
         Function0 icon = entry.getIcon();
         Drawable iconDrawable = null;
         if (icon != null) {
            iconDrawable = (Drawable)icon.invoke();
         }
         // Row index + groupPosition keeps CleanEngine's order under the header. The icon supplier
         // runs once here, so the row keeps that drawable.
         this.mData.add(index + groupPosition, new AppShortcut(entry.getCode(), shortcut.getType(), "", false, FileSizeFormatter.formatFileSize(entry.getSize()), false, !entry.isEnabled(), entry.getName(), entry.getUrl(), iconDrawable, 32, null));
      }

      // Flipped, not set, so the arrow and the group holder's expand() see the group as switched.
      shortcut.setVisible(!shortcut.isVisible());
      this.notifyDataSetChanged();
   }

   @SuppressLint("NotifyDataSetChanged")
   public final void reduceJunkFile(AppShortcut shortcut) {
      Checks.checkParameter(shortcut, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Iterator iter = this.mData.iterator();

      Checks.checkValue(iter, StringDecoder.decode(new byte[]{}, new byte[]{}));

      while (iter.hasNext()) {
         Object item = iter.next();

         Checks.checkValue(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
         AppShortcut entry = (AppShortcut)item;
         if (!entry.isClickable() && entry.getType() == shortcut.getType()) {
            iter.remove();
         }
      }

      shortcut.setVisible(!shortcut.isVisible());
      this.notifyDataSetChanged();
   }

   public static final class JunkItemViewHolder extends RecyclerView.ViewHolder {
      private final JunkRecyclerItemJunkFileBinding binding;

      public final JunkRecyclerItemJunkFileBinding getBinding() {
         return this.binding;
      }

      /**
       * Binds one entry row: title, size text, checked state and optional icon. It also wires the
       * check box to update the row, report the change and refresh the header.
       */
      public final void render(final JunkAdapter adapter, final AppShortcut item, final Function2<? super AppShortcut, ? super Boolean, Unit> itemClick) {
         Checks.checkParameter(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Checks.checkParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Checks.checkParameter(itemClick, StringDecoder.decode(new byte[]{}, new byte[]{}));
         binding.tvJunkTitle.setText(item.getTitle());
         binding.tvJunkSize.setText(item.getSubtitle());
         binding.checkBoxJunk.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               // Read after the click, when the CheckBox has already toggled itself, so this is
               // the new state.
               boolean checked = binding.checkBoxJunk.isChecked();
               item.setClickable(checked);
               itemClick.invoke(item, checked);
               // Runs after the entry's own state is set, so the header recount sees the change.
               adapter.setGroupIsCheck(item);
            }
         });
         // setChecked doesn't fire the click listener, so binding the state here reports nothing
         // through the callback.
         binding.checkBoxJunk.setChecked(item.isPinned());
         // Visibility is set in both branches because a recycled holder keeps whatever the
         // previous row left.
         if (item.getIcon() != null) {
            binding.ivJunkIcon.setVisibility(View.VISIBLE);
            binding.ivJunkIcon.setImageDrawable(item.getIcon());
         } else {
            binding.ivJunkIcon.setVisibility(View.GONE);
         }

      }

      public JunkItemViewHolder(JunkRecyclerItemJunkFileBinding binding) {
         super(binding.getRoot());
         Checks.checkParameter(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.binding = binding;
      }
   }

   public static final class JunkGroupViewHolder extends RecyclerView.ViewHolder {
      private final JunkRecyclerItemJunkGroupBinding binding;

      public final JunkRecyclerItemJunkGroupBinding getBinding() {
         return this.binding;
      }

      /**
       * Binds a header row: label, total size, checked state, loading view and arrow. Tapping the
       * row toggles expansion; tapping its check box applies the state to the type's entries.
       */
      public final void render(final JunkAdapter adapter, final AppShortcut item, final Function2<? super AppShortcut, ? super Boolean, Unit> itemClick) {
         Checks.checkParameter(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Checks.checkParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Checks.checkParameter(itemClick, StringDecoder.decode(new byte[]{}, new byte[]{}));
         binding.tvTitle.setText(item.getLabel());
         binding.tvFileSize.setText(item.getSubtitle());
         binding.checkBox.setChecked(item.isPinned());
         binding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               Checks.checkParameter(adapter, StringDecoder.decode(new byte[]{}, new byte[]{}));
               Checks.checkParameter(JunkGroupViewHolder.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
               Checks.checkParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
               // Taps during loading are ignored, which matches the hidden check box.
               if (!adapter.isLoading()) {
                  JunkGroupViewHolder.this.expand(adapter, item);
               }

            }
         });
         // Reflects isLoading when the row is bound; a later setLoading call shows only after the
         // row is bound again.
         if (adapter.isLoading()) {
            binding.checkBox.setVisibility(View.GONE);
            binding.loading.setVisibility(View.VISIBLE);
         } else {
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.GONE);
         }

         // drawable resources for the expanded and collapsed arrow
         if (item.isVisible()) {
            binding.ivExpand.setImageResource(R.drawable.junk_group_arrow_expanded);
         } else {
            binding.ivExpand.setImageResource(R.drawable.junk_group_arrow_collapsed);
         }
         binding.checkBox.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               boolean checked = JunkGroupViewHolder.this.getBinding().checkBox.isChecked();
               item.setClickable(checked);
               itemClick.invoke(item, checked);
               // Runs after the header's own state is set. A collapsed group has no entry rows in
               // mData, so only the header is redrawn.
               adapter.setItemIsCheck(item, checked);
            }
         });
      }

      /**
       * Chooses the action from the expanded flag: an expanded group is collapsed and a collapsed
       * group is expanded.
       */
      private final void expand(JunkAdapter adapter, AppShortcut shortcut) {
         if (shortcut.isVisible()) {
            adapter.reduceJunkFile(shortcut);
         } else {
            adapter.expandJunkFile(shortcut);
         }

      }

      public JunkGroupViewHolder(JunkRecyclerItemJunkGroupBinding binding) {
         super(binding.getRoot());
         Checks.checkParameter(binding, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.binding = binding;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
