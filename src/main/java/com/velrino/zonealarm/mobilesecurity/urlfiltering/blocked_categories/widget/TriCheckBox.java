/*
 * A checkbox with a third, indeterminate state, drawn from its own state field rather than the
 * checked flag. Two paths change that state. Clicks arrive through the checked-change listener,
 * toggle between checked and unchecked, and notify the state listener. Boolean values posted to
 * checkedChanges adjust a running count of checked children, which is compared with targetCount.
 * Every constructor wires up the same observer and listener.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velrino.zonealarm.mobilesecurity.R;

// States: 0 = unchecked, 1 = indeterminate, 2 = checked.
public final class TriCheckBox extends AppCompatCheckBox {
   public static final TriCheckBox.Companion Companion = new TriCheckBox.Companion((DefaultConstructorMarker)null);
   public static final int $stable = 8;
   /**
    * Running total of children reported checked, kept from the values in checkedChanges.
    */
   private int checkedCount;
   private MutableLiveData<Boolean> checkedChanges;
   private int state;
   private Function1<? super Integer, Unit> stateListener;
   private int targetCount;


   public TriCheckBox(Context context) {
      super(context);
      this.checkedChanges = new MutableLiveData<>();
      // checkedChanges must exist before this call, because initState registers an observer on it.
      this.initState();
   }

   public TriCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.checkedChanges = new MutableLiveData<>();
      this.initState();
   }

   public TriCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.checkedChanges = new MutableLiveData<>();
      this.initState();
   }

   // A click moves unchecked or indeterminate to checked, and checked back to unchecked.
   private static final void onCheckedChanged(TriCheckBox box, CompoundButton button, boolean isChecked) {
      int currentState = box.state;
      int newState = 2;
      // This reduces to currentState == 2. State 2 becomes 0, while 0, 1 or any unknown value
      // becomes 2.
      if(currentState != 0 && currentState != 1 && currentState == 2) {
         newState = 0;
      }

      box.state = newState;
      Function1<? super Integer, Unit> listener = box.stateListener;
      if(listener != null) {
         // Only the click path notifies the listener. Child changes and setState do not.
         listener.invoke(newState);
      }

      box.updateButtonDrawable();
   }

   private static final Unit onChildChanged(TriCheckBox box, Boolean childChecked) {
      // True adds one and false subtracts one. A null value would throw on unboxing.
      box.checkedCount = box.checkedCount + (childChecked.booleanValue()?1:-1);
      int newState = 1;
      // The checked test runs first, so with targetCount 0 and count 0 the box shows checked. With
      // targetCount 3, a count of 1 gives indeterminate, 3 gives checked and 0 gives unchecked.
      if(box.checkedCount == box.targetCount) {
         newState = 2;
      } else if(box.checkedCount == 0) {
         newState = 0;
      }

      box.state = newState;
      box.updateButtonDrawable();
      return Unit.INSTANCE;
   }

   private final void initState() {
      this.state = 0;
      this.updateButtonDrawable();
      this.observeChildChanges();
      this.setupListeners();
   }

   private final void observeChildChanges() {
      LiveData<Boolean> changes = this.checkedChanges;
      Function1<Boolean, Unit> onChange = value -> onChildChanged(this, value);
      // observeForever ties the observer to no lifecycle, so it stays registered for as long as
      // the LiveData holds it.
      changes.observeForever(new FunctionObserver(onChange));
   }

   private final void setupListeners() {
      // CompoundButton fires this on any change of the checked flag, including setChecked calls
      // from code.
      this.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(this, button, isChecked));
   }

   private final void updateButtonDrawable() {
      int currentState = this.state;
      int drawableRes;
      // Any value outside 0 to 2 falls back to the unchecked drawable.
      if(currentState != 0) {
         if(currentState != 1) {
            if(currentState != 2) {
               drawableRes = R.drawable.ic_unchecked;
            } else {
               drawableRes = R.drawable.ic_checked;
            }
         } else {
            drawableRes = R.drawable.ic_indeterminate;
         }
      } else {
         drawableRes = R.drawable.ic_unchecked;
      }

      this.setButtonDrawable(drawableRes);
   }

   public final int getState() {
      return this.state;
   }

   public final void setOnStateChanged(Function1<? super Integer, Unit> onStateChange) {
      this.stateListener = onStateChange;
   }

   public final void setState(int state) {
      // The value is not range-checked and the state listener is not called. The checked flag is
      // left unchanged, so the next click decides from this state.
      this.state = state;
      this.updateButtonDrawable();
   }

   public static final class Companion {
      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
