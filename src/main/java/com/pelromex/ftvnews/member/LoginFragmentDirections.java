/*
 * Holds two navigation requests out of login. Each factory returns a fresh action whose optional
 * setters fill a private map, and getArguments expands that map into a complete Bundle with
 * defaults when a NavController reads it. The register action carries ShowAppBar (default true)
 * and code (default ""); the password action carries only ShowAppBar. equals, hashCode and
 * toString cover the argument values and the action id.
 */
package com.pelromex.ftvnews.member;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

import java.util.HashMap;

/**
 * Navigation actions that leave the login screen: registration and the password reset.
 */
public class LoginFragmentDirections {
  /**
   * Private, so the class serves only as a namespace for the two static factories.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static ActionLoginFragmentToRegisterFragment actionLoginFragmentToRegisterFragment() {
    // A new instance per call; arguments set on one returned action are not shared with another.
    return new ActionLoginFragmentToRegisterFragment();
  }

  @NonNull
  public static ActionLoginFragmentToForgetPasswordFragment actionLoginFragmentToForgetPasswordFragment() {
    return new ActionLoginFragmentToForgetPasswordFragment();
  }

  public static class ActionLoginFragmentToRegisterFragment implements NavDirections {
    /**
     * Holds only the arguments set through the setters; a missing key makes getArguments write the
     * default.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToRegisterFragment() {
    }

    @NonNull
    public ActionLoginFragmentToRegisterFragment setShowAppBar(boolean ShowAppBar) {
      // Returns this, so calls can be chained, for example setShowAppBar(false).setCode(c).
      this.arguments.put("ShowAppBar", ShowAppBar);
      return this;
    }

    @NonNull
    public ActionLoginFragmentToRegisterFragment setCode(@NonNull String code) {
      // Null is refused up front, so a present "code" key always maps to a String.
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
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
        // ShowAppBar defaults to true. For example, an action with only setCode("X1") sends
        // ShowAppBar=true, code="X1".
        __result.putBoolean("ShowAppBar", true);
      }
      if (arguments.containsKey("code")) {
        String code = (String) arguments.get("code");
        __result.putString("code", code);
      } else {
        // An unset code is sent as an empty string rather than being left out of the Bundle.
        __result.putString("code", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_loginFragment_to_registerFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAppBar() {
      // Reads the raw map, not the default, so it reflects only a value passed to setShowAppBar.
      return (boolean) arguments.get("ShowAppBar");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      return (String) arguments.get("code");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToRegisterFragment that = (ActionLoginFragmentToRegisterFragment) object;
      // Equality needs the same keys to be set on both actions as well as equal values, so an
      // unset flag and an explicit true differ.
      if (arguments.containsKey("ShowAppBar") != that.arguments.containsKey("ShowAppBar")) {
        return false;
      }
      if (getShowAppBar() != that.getShowAppBar()) {
        return false;
      }
      if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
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
      // The flag contributes 1 or 0, the code its hash or 0, and the action id last, each step
      // multiplying by 31.
      result = 31 * result + (getShowAppBar() ? 1 : 0);
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToRegisterFragment(actionId=" + getActionId() + "){"
          + "ShowAppBar=" + getShowAppBar()
          + ", code=" + getCode()
          + "}";
    }
  }

  public static class ActionLoginFragmentToForgetPasswordFragment implements NavDirections {
    /**
     * Holds at most the single ShowAppBar entry.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToForgetPasswordFragment() {
    }

    @NonNull
    public ActionLoginFragmentToForgetPasswordFragment setShowAppBar(boolean ShowAppBar) {
      // Stored boxed in the raw map and unboxed by getArguments and getShowAppBar.
      this.arguments.put("ShowAppBar", ShowAppBar);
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
        // An action with nothing set still sends ShowAppBar=true.
        __result.putBoolean("ShowAppBar", true);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_loginFragment_to_forgetPasswordFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAppBar() {
      // Returns only what setShowAppBar stored; the true default is applied only in getArguments.
      return (boolean) arguments.get("ShowAppBar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToForgetPasswordFragment that = (ActionLoginFragmentToForgetPasswordFragment) object;
      // The flag must be set on both or on neither before its values are compared.
      if (arguments.containsKey("ShowAppBar") != that.arguments.containsKey("ShowAppBar")) {
        return false;
      }
      if (getShowAppBar() != that.getShowAppBar()) {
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
      // Hash of the flag (1 or 0) combined with the action id.
      result = 31 * result + (getShowAppBar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToForgetPasswordFragment(actionId=" + getActionId() + "){"
          + "ShowAppBar=" + getShowAppBar()
          + "}";
    }
  }
}
