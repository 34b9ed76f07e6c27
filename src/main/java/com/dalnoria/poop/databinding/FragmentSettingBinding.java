/*
 * Binds the fragment_setting layout: a ConstraintLayout root with nineteen children, including six
 * CommentItemView rows, a NestedScrollView, a FrameLayout container, a LinearLayout, a nested
 * ConstraintLayout and several text views. inflate produces the tree and bind resolves every child
 * in a fixed order, throwing on the first that is absent, so each instance holds nineteen non-null
 * references. Callers wire the rows and labels through these fields after showing getRoot. Since
 * field names and layout IDs differ in several places, a rename must be traced through bind rather
 * than matched by name.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CommentItemView;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.about_us; privacyPolicy, userAgreement and ivTop likewise come from
   * underscore IDs (privacy_policy, user_agreement, iv_top).
   */
  @NonNull
  public final CommentItemView aboutUs;

  @NonNull
  public final CustomTextView appDesc2;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * ivTop, line, llBottom and temp are typed as plain View, so only View methods apply without a
   * cast.
   */
  @NonNull
  public final View ivTop;

  @NonNull
  public final View line;

  @NonNull
  public final View llBottom;

  /**
   * A ConstraintLayout in this layout, while FragmentCalendarBinding binds R.id.llTop as a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final CommentItemView privacyPolicy;

  @NonNull
  public final CommentItemView question;

  /**
   * Bound as androidx NestedScrollView; placing a plain ScrollView under this ID would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommentItemView share;

  @NonNull
  public final View temp;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView tvCompany;

  @NonNull
  public final CustomTextView tvOpenVip;

  /**
   * The only plain TextView among the text fields here; the others are CustomTextView, so members
   * specific to that class are not available on it.
   */
  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final CommentItemView userAgreement;

  @NonNull
  public final CommentItemView wechatLogin;

  /**
   * Private; bind is the single caller and passes only references it has already null-checked.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentItemView aboutUs, @NonNull CustomTextView appDesc2,
      @NonNull LinearLayout content, @NonNull FrameLayout flContainer, @NonNull View ivTop,
      @NonNull View line, @NonNull View llBottom, @NonNull ConstraintLayout llTop,
      @NonNull CommentItemView privacyPolicy, @NonNull CommentItemView question,
      @NonNull NestedScrollView scrollView, @NonNull CommentItemView share, @NonNull View temp,
      @NonNull CustomTextView title, @NonNull CustomTextView tvCompany,
      @NonNull CustomTextView tvOpenVip, @NonNull TextView tvVipDesc,
      @NonNull CommentItemView userAgreement, @NonNull CommentItemView wechatLogin) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appDesc2 = appDesc2;
    this.content = content;
    this.flContainer = flContainer;
    this.ivTop = ivTop;
    this.line = line;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.privacyPolicy = privacyPolicy;
    this.question = question;
    this.scrollView = scrollView;
    this.share = share;
    this.temp = temp;
    this.title = title;
    this.tvCompany = tvCompany;
    this.tvOpenVip = tvOpenVip;
    this.tvVipDesc = tvVipDesc;
    this.userAgreement = userAgreement;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nineteen lookups run in field order, each writing its ID to id first; for example, if both
    // share and title are absent, twelve lookups pass, share breaks the block, and only share is
    // reported.
    missingId: {
      id = R.id.about_us;
      CommentItemView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.appDesc2;
      CustomTextView appDesc2 = rootView.findViewById(id);
      if (appDesc2 == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_top;
      View ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llBottom;
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // From here on, a missing ID reports a view that comes after aboutUs through llTop in the
      // order, so those eight checks have already passed.
      id = R.id.privacy_policy;
      CommentItemView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.question;
      CommentItemView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      CommentItemView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      CustomTextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      CustomTextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // tvVipDesc is resolved as TextView, so any TextView subclass under this ID is accepted.
      id = R.id.tvVipDesc;
      TextView tvVipDesc = rootView.findViewById(id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      CommentItemView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.wechatLogin;
      CommentItemView wechatLogin = rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after all nineteen
      // children have resolved.
      return new FragmentSettingBinding((ConstraintLayout) rootView, aboutUs, appDesc2, content,
          flContainer, ivTop, line, llBottom, llTop, privacyPolicy, question, scrollView, share,
          temp, title, tvCompany, tvOpenVip, tvVipDesc, userAgreement, wechatLogin);
    }
    // Reached only through a break; getResourceName turns the stored integer into
    // "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
