package app.di2;


public interface AppEventInjector {
}
