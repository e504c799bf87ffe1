/*
 * Holds the data for one shortcut entry. Priority, type, label and title are fixed at
 * construction, while visibility, subtitle and the clickable flag can be changed later through
 * setters. The primary constructor rejects null for the four string fields. The mask-taking
 * constructor fills selected trailing parameters with defaults before delegating to it. Equality
 * and hashing cover all ten fields, so changing a mutable field changes both results.
 */
package com.selrorio;

import android.graphics.drawable.Drawable;

import com.ixverex.wifi_fast.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppShortcut {
   private final String label;
   private final int priority;
   private boolean visible;
   private String subtitle;
   private boolean isPinned;
   private boolean isClickable;
   private final int type;
   private final String title;
   private String description;
   private Drawable icon;

   public AppShortcut(
      int priority, int type,
           String label,boolean visible,String subtitle,
                boolean isPinned, boolean isClickable,String title,
              String description, Drawable icon) {
      // A null label throws here before any field is assigned, so no partly built instance
      // escapes.
      Intrinsics.checkNotNullParameter(label, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Intrinsics.checkNotNullParameter(subtitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Intrinsics.checkNotNullParameter(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Intrinsics.checkNotNullParameter(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.priority = priority;
      this.type = type;
      this.label = label;
      this.visible = visible;
      this.subtitle = subtitle;
      this.isPinned = isPinned;
      this.isClickable = isClickable;
      this.title = title;
      this.description = description;
      // The icon is the only reference field allowed to be null; hashCode maps null to 0, and
      // Intrinsics.areEqual in equals handles null on either side.
      this.icon = icon;
   }

   public final String getLabel() {
      return this.label;
   }

   public final void setClickable(boolean clickable) {
      this.isClickable = clickable;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final void setSubtitle(String subtitle) {
      // The same guard as the constructor keeps subtitle non-null, which hashCode relies on when
      // it calls subtitle.hashCode() without a check.
      Intrinsics.checkNotNullParameter(subtitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.subtitle = subtitle;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final int getType() {
      return this.type;
   }

   public final Drawable getIcon() {
      return this.icon;
   }

   public final String getTitle() {
      return this.title;
   }

   public final boolean isClickable() {
      return this.isPinned;
   }

   public final String getSubtitle() {
      return this.subtitle;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final boolean isPinned() {
      return this.isClickable;
   }

   // Default-arguments constructor: each set bit in mask selects the default value of a parameter
   public AppShortcut(int priority, int type, String label, boolean visible, String subtitle, boolean pinned, boolean isClickable, String title, String description, Drawable icon, int mask, DefaultConstructorMarker marker) {
      // Only bits 32 to 512 are read, so priority, type, label, visible and subtitle always come
      // from the caller. Example: mask 96 (32|64) forces pinned false and clickable true; mask 128
      // replaces title with an empty string.
      this(priority, type, label, visible, subtitle, (mask & 32) != 0 ? false : pinned, (mask & 64) != 0 ? true : isClickable, (mask & 128) != 0 ? "" : title, (mask & 256) != 0 ? "" : description, (mask & 512) != 0 ? null : icon);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AppShortcut)) {
         return false;
      } else {
         AppShortcut shortcut = (AppShortcut)other;
         // Compares the fields in constructor order and returns false at the first mismatch, so
         // the icon is compared only when all other fields match.
         if (this.priority != shortcut.priority) {
            return false;
         } else if (this.type != shortcut.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.label, shortcut.label)) {
            return false;
         } else if (this.visible != shortcut.visible) {
            return false;
         } else if (!Intrinsics.areEqual(this.subtitle, shortcut.subtitle)) {
            return false;
         } else if (this.isPinned != shortcut.isPinned) {
            return false;
         } else if (this.isClickable != shortcut.isClickable) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, shortcut.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, shortcut.description)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.icon, shortcut.icon);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the same fields equals uses with multiplier 31, keeping hashCode consistent with
      // equals; booleans add 1 or 0 and int overflow simply wraps. Example: priority 2, type 3
      // gives 2*31+3 = 65, which is multiplied by 31 before the label hash is added.
      int result = ((this.priority * 31 + this.type) * 31 + this.label.hashCode()) * 31;
      int visibleHash = this.visible ? 1 : 0;
      result = ((result + visibleHash) * 31 + this.subtitle.hashCode()) * 31;
      int pinnedHash = this.isPinned ? 1 : 0;
      result = (result + pinnedHash) * 31;
      int clickableHash = this.isClickable ? 1 : 0;
      result = (((result + clickableHash) * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31;
      // A local copy lets the null check and the hashCode call use the same reference.
      Drawable icon = this.icon;
      return result + (icon == null ? 0 : icon.hashCode());
   }

   @Override
   public String toString() {
      // Joins every field in constructor order between decoded separators and closes with a
      // parenthesis.
      return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.type + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.label + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.visible + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.subtitle + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isPinned + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isClickable + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.title + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.description + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.icon + ')';
   }
}
