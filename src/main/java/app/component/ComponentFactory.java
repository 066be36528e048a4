/*
 * A provider whose kind decides what get builds. Kind 0 passes the five providers' values into a
 * new AppRoot. Any other kind casts them into a new Coordinator's executor, codec, registry,
 * resource and monitor. Each get call builds a new object. The constructor stores the same five
 * providers in both branches, so only get depends on kind.
 */
package app.component;

import java.util.concurrent.Executor;

import provider.Provider;
import codec.Codec;
import scheduling.Coordinator;
import scheduling.Database;
import setup.Initializer;
import setup.Registry;
import setup.SettingsStore;
import resource.Resource;
import monitor.Monitor;
import storage.StorageBackend;

public final class ComponentFactory implements Provider {

public final int kind;
public final Provider<StorageBackend> primaryProvider;
public final Provider<StorageBackend> secondaryProvider;
public final Provider<Database> thirdProvider;
public final Provider<SettingsStore> fourthProvider;
public final Provider<Initializer> fifthProvider;

public ComponentFactory(final Provider primaryProvider, final Provider secondaryProvider, final Provider thirdProvider, final Provider fourthProvider, final Provider fifthProvider, int kind) {
    this.kind = kind;
    switch (kind){
    case 0:
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        break;
    default:
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    break;
    }
}

@Override
public Object get() {
    switch (kind){
    case 0:
        // For kind 0, the five providers must yield, in order, two StorageBackends, a Database, a
        // SettingsStore and an Initializer.
        return new AppRoot(primaryProvider.get(), secondaryProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    default:
    // Here the same fields must yield an Executor, Codec, Registry, Resource and Monitor, or the
    // casts fail.
    return new Coordinator((Executor) primaryProvider.get(), (Codec) secondaryProvider.get(), (Registry) thirdProvider.get(), (Resource) fourthProvider.get(), (Monitor) fifthProvider.get());
    }
}

}
