/*
 * Builds the navigation request for moving to verification. A static factory returns an action
 * with an empty argument map, and optional chained setters fill that map. When the action is
 * passed to a NavController, getActionId and getArguments are read, and getArguments writes all
 * four keys into a fresh Bundle, using either the value that was set or a fixed default. equals,
 * hashCode and toString work on the argument values together with the action id.
 */
package com.pelromex.ftvnews.member;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

import java.util.HashMap;

/**
 * Navigation action that leaves the forgotten-password screen for the verification screen.
 */
public class ForgetPasswordFragmentDirections {
  /**
   * Private, so the outer class is only a holder for the static factory.
   */
  private ForgetPasswordFragmentDirections() {
  }

  @NonNull
  public static ActionForgetPasswordFragmentToVerificationFragment actionForgetPasswordFragmentToVerificationFragment() {
    // Each call returns a new action with its own empty map, so arguments set on one action never
    // leak into another.
    return new ActionForgetPasswordFragmentToVerificationFragment();
  }

  public static class ActionForgetPasswordFragmentToVerificationFragment implements NavDirections {
    /**
     * Holds only the arguments the caller has set, under the same keys used in the Bundle; a
     * missing key is what makes getArguments fall back to a default.
     */
    private final HashMap arguments = new HashMap();

    private ActionForgetPasswordFragmentToVerificationFragment() {
    }

    @NonNull
    public ActionForgetPasswordFragmentToVerificationFragment setShowAppBar(boolean ShowAppBar) {
      // The boolean is stored boxed in the raw map and unboxed again by getArguments and
      // getShowAppBar.
      this.arguments.put("ShowAppBar", ShowAppBar);
      return this;
    }

    @NonNull
    public ActionForgetPasswordFragmentToVerificationFragment setAccountType(@NonNull String AccountType) {
      // Null is rejected up front, so the map only ever holds a String under this key.
      if (AccountType == null) {
        throw new IllegalArgumentException("Argument \"AccountType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountType", AccountType);
      return this;
    }

    @NonNull
    public ActionForgetPasswordFragmentToVerificationFragment setAccount(@NonNull String account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    @NonNull
    public ActionForgetPasswordFragmentToVerificationFragment setLastTime(long lastTime) {
      // lastTime is stored boxed as a Long; when unset, getArguments sends 0.
      this.arguments.put("lastTime", lastTime);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("ShowAppBar")) {
        boolean isShowAppBar = (boolean) arguments.get("ShowAppBar");
        __result.putBoolean("ShowAppBar", isShowAppBar);
      } else {
        // Unset keys get the declared defaults. For example, an action with only
        // setAccount("user1") yields ShowAppBar=true, AccountType="email", account="user1",
        // lastTime=0.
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
      if (arguments.containsKey("lastTime")) {
        long lastTime = (long) arguments.get("lastTime");
        __result.putLong("lastTime", lastTime);
      } else {
        __result.putLong("lastTime", 0L);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_forgetPasswordFragment_to_verificationFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAppBar() {
      // Reads the map directly rather than applying the defaults that getArguments uses, so it
      // reflects only what the setter stored.
      return (boolean) arguments.get("ShowAppBar");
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

    @SuppressWarnings("unchecked")
    public long getLastTime() {
      return (long) arguments.get("lastTime");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionForgetPasswordFragmentToVerificationFragment that = (ActionForgetPasswordFragmentToVerificationFragment) object;
      // Both actions must have set the same keys before their values are compared. So an action
      // with AccountType unset differs from one set explicitly to "email", even though both
      // produce the same Bundle.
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
      if (arguments.containsKey("lastTime") != that.arguments.containsKey("lastTime")) {
        return false;
      }
      if (getLastTime() != that.getLastTime()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Key presence is not hashed, only values, which stays consistent with equals because equal
      // actions always have equal values.
      result = 31 * result + (getShowAppBar() ? 1 : 0);
      result = 31 * result + (getAccountType() != null ? getAccountType().hashCode() : 0);
      result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
      // Folds the 64-bit lastTime into 32 bits by XOR-ing its high half onto its low half, the
      // same way Long.hashCode does.
      result = 31 * result + (int) (getLastTime() ^ (getLastTime() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionForgetPasswordFragmentToVerificationFragment(actionId=" + getActionId() + "){"
          + "ShowAppBar=" + getShowAppBar()
          + ", AccountType=" + getAccountType()
          + ", account=" + getAccount()
          + ", lastTime=" + getLastTime()
          + "}";
    }
  }
}
