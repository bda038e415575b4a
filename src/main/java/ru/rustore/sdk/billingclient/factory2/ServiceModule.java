/*
 * Builds the payment tool graph: six scoped providers created from a shared Module and the
 * injected components, each constructed after the providers it depends on. Logging and platform
 * tools come first, network tools take both, payment tools add the component dependencies, domain
 * tools add runtime config, and native pay methods take all five earlier scoped providers plus
 * ModuleDeps. Because every tool provider is wrapped in DoubleCheck, each tool set is built once
 * per ServiceModule and shared by all later consumers.
 */
package ru.rustore.sdk.billingclient.factory2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import ru.rustore.sdk.billingclient.component2.ModuleDeps;
import ru.rustore.sdk.billingclient.config.ConfigSource;
import ru.rustore.sdk.billingclient.contextimpl.ContextSource;
import ru.rustore.sdk.billingclient.creator.CreatorProvider;
import ru.rustore.sdk.billingclient.wiring2.ComponentDependencies;
import ru.rustore.sdk.billingclient.di2.ConfigComponent;

@SuppressWarnings({"unused", "rawtypes"})
public final class ServiceModule {

    // Holds NativePayMethodsFactory's product; executorProvider holds domain tools,
    // handlerProvider payment, sessionProvider network, coordinatorProvider platform and
    // serviceProvider logging tools.
    public final Provider dispatcherProvider;
    public final Provider coordinatorProvider;
    public final Provider handlerProvider;
    public final Provider executorProvider;
    public final ClientProvider clientHolder;
    public final Provider sessionProvider;
    public final Provider serviceProvider;
    public final Factory moduleFactory;

    // Nothing is resolved here; InstanceFactory.create throws NullPointerException for a null
    // settingsHolder, componentDependencies, contextHolder, runtimeConfigComponent or
    // configsComponent, while module and clientProvider are not checked.
    public ServiceModule(
            Module module,
            CreatorProvider clientProvider,
            ConfigComponent runtimeConfigComponent,
            ConfigSource settingsHolder,
            ComponentDependencies componentDependencies,
            ContextSource contextHolder,
            ModuleDeps configsComponent
    ) {
        Factory<ConfigSource> settingsProvider = InstanceFactory.create(settingsHolder);
        this.serviceProvider = DoubleCheck.provider(
                new PaylibLoggingToolsFactory(module, settingsProvider)
        );
        this.moduleFactory = InstanceFactory.create(componentDependencies);
        this.clientHolder = new ClientProvider(clientProvider);
        Factory<ContextSource> contextProvider = InstanceFactory.create(contextHolder);
        this.coordinatorProvider = DoubleCheck.provider(
                new PaylibPlatformToolsFactory(module, contextProvider)
        );
        this.sessionProvider = DoubleCheck.provider(
                new PaylibNetworkToolsFactory(module, clientHolder, serviceProvider, coordinatorProvider)
        );
        this.handlerProvider = DoubleCheck.provider(
                new PaylibPaymentToolsFactory(module, moduleFactory, sessionProvider, serviceProvider, coordinatorProvider)
        );
        Factory<ConfigComponent> configProvider = InstanceFactory.create(runtimeConfigComponent);
        this.executorProvider = DoubleCheck.provider(
                new PaylibDomainToolsFactory(module, configProvider, serviceProvider, handlerProvider, coordinatorProvider)
        );
        Factory<ModuleDeps> configsProvider = InstanceFactory.create(configsComponent);
        this.dispatcherProvider = DoubleCheck.provider(
                new NativePayMethodsFactory(module, configsProvider, executorProvider, serviceProvider, sessionProvider, handlerProvider, coordinatorProvider)
        );
    }

    // Unscoped: each get() calls provide() again, with no null check.
    public static final class ClientProvider implements Provider<Object> {
        public final CreatorProvider client;

        public ClientProvider(CreatorProvider client) {
            this.client = client;
        }

        @Override
        public final Object get() {
            return client.provide();
        }
    }
}
