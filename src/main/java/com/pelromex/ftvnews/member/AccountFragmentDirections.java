package com.pelromex.ftvnews.member;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

/**
 * Navigation actions that leave the account screen; the action carries no arguments.
 */
public class AccountFragmentDirections {
  private AccountFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAccountFragmentToChangeFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountFragment_to_changeFragment);
  }
}
