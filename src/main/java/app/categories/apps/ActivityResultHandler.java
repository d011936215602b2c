package app.categories.apps;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;

import zi.l_2;

public final class ActivityResultHandler implements l_2 {
   public final AppsViewModel viewModel;

   public ActivityResultHandler(AppsViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public Object i(Object value) {
      // The result must be an ActivityResult; it goes to handleDeleteResult with the bound view model.
      ActivityResult result = (ActivityResult)value;
      AppsScreenKt.handleDeleteResult(this.viewModel, result);
      return Unit.INSTANCE;
   }
}
