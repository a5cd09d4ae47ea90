/*
 * Builds the intro-to-login navigation request. The factory returns an action with an empty
 * argument map, setCode optionally stores a code, and getArguments turns the map into the Bundle
 * sent on navigation, using "" when no code was set. equals, hashCode and toString work on the
 * code plus the action id.
 */
package com.pelromex.ftvnews.member;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

import java.util.HashMap;

/**
 * Navigation action that leaves the intro screen for login.
 */
public class IntroFragmentDirections {
  private IntroFragmentDirections() {
  }

  @NonNull
  public static ActionIntroFragmentToLoginFragment actionIntroFragmentToLoginFragment() {
    // Each call returns a fresh action, so a code set on one does not carry over to the next.
    return new ActionIntroFragmentToLoginFragment();
  }

  public static class ActionIntroFragmentToLoginFragment implements NavDirections {
    /**
     * Contains the "code" key only after setCode; its absence is what makes getArguments use the
     * default.
     */
    private final HashMap arguments = new HashMap();

    private ActionIntroFragmentToLoginFragment() {
    }

    @NonNull
    public ActionIntroFragmentToLoginFragment setCode(@NonNull String code) {
      // Null is refused, so a present key always maps to a String.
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
      if (arguments.containsKey("code")) {
        String code = (String) arguments.get("code");
        __result.putString("code", code);
      } else {
        // No code set means the destination receives an empty string, never a missing key.
        __result.putString("code", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_introFragment_to_loginFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      // Returns the stored value as is, without the "" default that getArguments applies.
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
      ActionIntroFragmentToLoginFragment that = (ActionIntroFragmentToLoginFragment) object;
      // Equality requires the code to be set on both or on neither, so an unset code and an
      // explicit "" are unequal.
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
      // The usual 31-multiplier hash over the code's hash (0 if absent) and then the action id.
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionIntroFragmentToLoginFragment(actionId=" + getActionId() + "){"
          + "code=" + getCode()
          + "}";
    }
  }
}
