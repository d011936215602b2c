/*
 * No-argument function that holds an item list, a selection callback, colours, an m8_2 value and a
 * b2_2 value. Each invoke calls DayTimePickerDialogKt.applySelection with all five and returns the
 * result; nothing is cached, so each call sees the captured objects as they are at that moment.
 */
package app.daytime;

import androidx.compose.runtime.b2_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import model.SettingsColors;

import app.compose.internal.m8_2;

public final class SettingsContentGetter implements Function0 {
public final List items;
public final Function1 onSelect;
public final SettingsColors colors;
public final m8_2 onItemClick;
public final b2_2 shapes;

public SettingsContentGetter(final List items,final Function1 onSelect,final SettingsColors colors,final m8_2 onItemClick,final b2_2 shapes) {
   this.items=items;
   this.onSelect=onSelect;
   this.colors=colors;
   this.onItemClick=onItemClick;
   this.shapes=shapes;
}
@Override
public final Object invoke() {
   return DayTimePickerDialogKt.applySelection(this.items,this.onSelect,this.colors,this.onItemClick,this.shapes);
}
}
