/*
 * Gives typed access to the views of the program_custom_item layout, whose root is a FrameLayout.
 * The inflate overloads build the tree and hand its root to bind. bind finds each required child
 * by id and either throws naming the first missing one or returns a binding whose fields are all
 * non-null. Unlike the other children, programWrapper is not looked up: it is the root itself.
 */
package com.garrilin.streannott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilin.streannott.R;

public final class ProgramCustomItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView programDescDuplicated;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final LinearLayout programDuplicatedLayout;

  @NonNull
  public final ImageView programGapImage;

  @NonNull
  public final TextView programLive;

  @NonNull
  public final TextView programLiveDuplicated;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final FrameLayout programWrapper;

  @NonNull
  public final TextView progrmTitleDuplicated;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * programWrapper.
   */
  private ProgramCustomItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView programDescDuplicated, @NonNull TextView programDescription,
      @NonNull LinearLayout programDuplicatedLayout, @NonNull ImageView programGapImage,
      @NonNull TextView programLive, @NonNull TextView programLiveDuplicated,
      @NonNull TextView programTitle, @NonNull FrameLayout programWrapper,
      @NonNull TextView progrmTitleDuplicated) {
    this.rootView = rootView;
    this.programDescDuplicated = programDescDuplicated;
    this.programDescription = programDescription;
    this.programDuplicatedLayout = programDuplicatedLayout;
    this.programGapImage = programGapImage;
    this.programLive = programLive;
    this.programLiveDuplicated = programLiveDuplicated;
    this.programTitle = programTitle;
    this.programWrapper = programWrapper;
    this.progrmTitleDuplicated = progrmTitleDuplicated;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attachToRoot stays false and
    // attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.program_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCustomItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view in this
    // order that was not found.
    missingId: {
      id = R.id.program_desc_duplicated;
      TextView programDescDuplicated = rootView.findViewById(id);
      if (programDescDuplicated == null) {
        break missingId;
      }

      id = R.id.program_description;
      TextView programDescription = rootView.findViewById(id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_duplicated_layout;
      LinearLayout programDuplicatedLayout = rootView.findViewById(id);
      if (programDuplicatedLayout == null) {
        break missingId;
      }

      id = R.id.program_gap_image;
      ImageView programGapImage = rootView.findViewById(id);
      if (programGapImage == null) {
        break missingId;
      }

      id = R.id.program_live;
      TextView programLive = rootView.findViewById(id);
      if (programLive == null) {
        break missingId;
      }

      id = R.id.program_live_duplicated;
      TextView programLiveDuplicated = rootView.findViewById(id);
      if (programLiveDuplicated == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = rootView.findViewById(id);
      if (programTitle == null) {
        break missingId;
      }

      // No lookup or null check here: the wrapper is the root cast to FrameLayout, so it cannot be
      // missing and is the same object getRoot returns; the cast throws ClassCastException if bind
      // is given a different root type.
      FrameLayout programWrapper = (FrameLayout) rootView;

      // Although it follows the wrapper cast, this lookup still sets id first, so a missing
      // progrm_title_duplicated is reported by name.
      id = R.id.progrm_title_duplicated;
      TextView progrmTitleDuplicated = rootView.findViewById(id);
      if (progrmTitleDuplicated == null) {
        break missingId;
      }

      return new ProgramCustomItemBinding((FrameLayout) rootView, programDescDuplicated,
          programDescription, programDuplicatedLayout, programGapImage, programLive,
          programLiveDuplicated, programTitle, programWrapper, progrmTitleDuplicated);
    }
    // Reached only by a break; getResourceName turns the stored int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
