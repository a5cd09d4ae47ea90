/*
 * Builds the navigation action from the verification screen to the new-password screen. The static
 * factory returns an action with an empty argument map, and the chained setters store ShowAppBar,
 * AccountType and account. getArguments turns the map into a Bundle, filling true, "email" and the
 * empty string for anything not set. getActionId supplies the action's resource id, and equals and
 * hashCode take that id into account along with the three arguments.
 */
package com.pelromex.ftvnews.member;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

import java.util.HashMap;

public class VerificationFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only way in.
   */
  private VerificationFragmentDirections() {
  }

  @NonNull
  public static ActionVerificationFragmentToNewPasswordFragment actionVerificationFragmentToNewPasswordFragment(
      ) {
    // Each call returns a new action with no arguments set, so setters on one action do not affect
    // another.
    return new ActionVerificationFragmentToNewPasswordFragment();
  }

  public static class ActionVerificationFragmentToNewPasswordFragment implements NavDirections {
    /**
     * Holds only what the setters stored; defaults are filled in only when getArguments builds the
     * Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionVerificationFragmentToNewPasswordFragment() {
    }

    @NonNull
    public ActionVerificationFragmentToNewPasswordFragment setShowAppBar(boolean ShowAppBar) {
      this.arguments.put("ShowAppBar", ShowAppBar);
      return this;
    }

    @NonNull
    public ActionVerificationFragmentToNewPasswordFragment setAccountType(
        @NonNull String AccountType) {
      // Repeats at run time what @NonNull only declares, so a null AccountType never enters the
      // map.
      if (AccountType == null) {
        throw new IllegalArgumentException("Argument \"AccountType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountType", AccountType);
      return this;
    }

    @NonNull
    public ActionVerificationFragmentToNewPasswordFragment setAccount(@NonNull String account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call and always holds all three keys: with only
      // setAccount("a") called, it holds ShowAppBar true, AccountType "email" and account "a".
      Bundle __result = new Bundle();
      if (arguments.containsKey("ShowAppBar")) {
        boolean isShowAppBar = (boolean) arguments.get("ShowAppBar");
        __result.putBoolean("ShowAppBar", isShowAppBar);
      } else {
        __result.putBoolean("ShowAppBar", true);
      }
      if (arguments.containsKey("AccountType")) {
        String accountType = (String) arguments.get("AccountType");
        __result.putString("AccountType", accountType);
      } else {
        __result.putString("AccountType", "email");
      }
      if (arguments.containsKey("account")) {
        String account = (String) arguments.get("account");
        __result.putString("account", account);
      } else {
        __result.putString("account", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed for every instance of this class, so all of them report the same action.
      return R.id.action_verificationFragment_to_newPasswordFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAppBar() {
      // Without setShowAppBar this is the default true, as getArguments writes.
      return arguments.containsKey("ShowAppBar") ? (boolean) arguments.get("ShowAppBar") : true;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountType() {
      return (String) arguments.get("AccountType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccount() {
      return (String) arguments.get("account");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVerificationFragmentToNewPasswordFragment that = (ActionVerificationFragmentToNewPasswordFragment) object;
      // getShowAppBar returns true when unset, so this presence check is what tells an unset
      // action from one given setShowAppBar(true).
      if (arguments.containsKey("ShowAppBar") != that.arguments.containsKey("ShowAppBar")) {
        return false;
      }
      if (getShowAppBar() != that.getShowAppBar()) {
        return false;
      }
      if (arguments.containsKey("AccountType") != that.arguments.containsKey("AccountType")) {
        return false;
      }
      if (getAccountType() != null ? !getAccountType().equals(that.getAccountType()) : that.getAccountType() != null) {
        return false;
      }
      if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
        return false;
      }
      if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
        return false;
      }
      // getActionId is constant for this class, so for two instances of it this comparison always
      // matches.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowAppBar() ? 1 : 0);
      result = 31 * result + (getAccountType() != null ? getAccountType().hashCode() : 0);
      result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
      // Worked example with nothing set: ShowAppBar true gives 32, the null AccountType gives 31 *
      // 32 = 992, the null account gives 31 * 992 = 30752, and the action id is then added.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed ahead of the arguments; unset strings print as null, although
      // getArguments would send their defaults.
      return "ActionVerificationFragmentToNewPasswordFragment(actionId=" + getActionId() + "){"
          + "ShowAppBar=" + getShowAppBar()
          + ", AccountType=" + getAccountType()
          + ", account=" + getAccount()
          + "}";
    }
  }
}
