package com.lorbedor.domain.viewdata.util;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns lists of models into lists of view models. A view model class is made from its model
 * through a public constructor that takes the model.
 */
public class VMUtil {

    /**
     * Maps each emitted list of models to a list of view models of vmClass, in the same order.
     */
    public static <M, VM> Observable.Transformer<List<M>, List<VM>> toVMList(final Class<VM> vmClass) {
        return new Observable.Transformer<List<M>, List<VM>>() {
            @Override
            public Observable<List<VM>> call(Observable<List<M>> observable) {
                return observable.map(new Func1<List<M>, List<VM>>() {
                    @Override
                    public List<VM> call(List<M> models) {
                        return toVMList(models, vmClass);
                    }
                });
            }
        };
    }

    /**
     * One view model per model, in order; a null list gives an empty one.
     */
    public static <M, VM> List<VM> toVMList(List<M> models, Class<VM> vmClass) {
        List<VM> vms = new ArrayList<>();
        if (models == null) {
            return vms;
        }
        for (M model : models) {
            vms.add(toVM(model, vmClass));
        }
        return vms;
    }

    private static <VM> VM toVM(Object model, Class<VM> vmClass) {
        for (Constructor<?> constructor : vmClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && (model == null ? !types[0].isPrimitive() : types[0].isInstance(model))) {
                try {
                    return vmClass.cast(constructor.newInstance(model));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make " + vmClass.getName(), e);
                }
            }
        }
        throw new IllegalArgumentException(vmClass.getName() + " has no public constructor taking "
                + (model == null ? "null" : model.getClass().getName()));
    }
}
