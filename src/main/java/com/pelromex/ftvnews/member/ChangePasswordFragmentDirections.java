package com.pelromex.ftvnews.member;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

/**
 * Navigation actions that leave the change-password screen; the action carries no arguments.
 */
public class ChangePasswordFragmentDirections {
  private ChangePasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChangeFragmentToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_changeFragment_to_accountFragment);
  }
}
