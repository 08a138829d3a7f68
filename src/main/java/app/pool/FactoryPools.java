/*
 * Object pool helpers. create pairs an E1.d_2 of the given size with a factory and a resetter that
 * does nothing. acquire takes an object from E1.d_2.a or, when that returns null, makes one with
 * the factory; release resets the object and hands it to E1.d_2.b, returning that call's result.
 * Objects that implement Poolable have their pool state's released flag cleared on acquire and set
 * on release.
 */
package app.pool;

import android.util.Log;

public final class FactoryPools {
	
	static final String TAG = "FactoryPools";
	
	public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
		@Override
		public void reset(Object instance) {
			//do nothing
		}
	};
	
	
	public static <T> Pool<T> create(int maxPoolSize, Factory<T> factory) {
		E1.d_2<T> statePool = new E1.d_2<>(maxPoolSize);
		Resetter<T> resetter = (Resetter<T>) NO_OP_RESETTER;
		return new Pool<>(statePool, factory, resetter);
	}
	
	public interface Factory<T> {
		T create();
	}
	
	public interface Resetter<T> {
		void reset(T instance);
	}
	
	public interface Poolable {
		PoolStates.PoolState getPoolState();
	}
	
	
	public static final class Pool<T> {
		
		public final Factory<T> factory;
		public final E1.d_2 statePool;
		public final Resetter<T> resetter;
		
		public Pool(E1.d_2 statePool, Factory<T> factory, Resetter<T> resetter) {
			this.statePool = statePool;
			this.factory = factory;
			this.resetter = resetter;
		}
		
		public T acquire() {
			T result = (T) statePool.a();
			// A null result means a new instance is made by the factory; when VERBOSE logging is
			// enabled for the tag, its class is logged.
			if (result == null) {
				result = factory.create();
				if (Log.isLoggable(TAG, Log.VERBOSE)) {
					Log.v(TAG, "Created new " + result.getClass());
				}
			}
			if (result instanceof Poolable) {
				((Poolable) result).getPoolState().released = false;
			}
			return result;
		}
		
		public boolean release(T instance) {
			if (instance instanceof Poolable) {
				((Poolable) instance).getPoolState().released = true;
			}
			// The resetter runs before the object is offered to the pool, even if b then returns
			// false.
			resetter.reset(instance);
			return statePool.b(instance);
		}
	}
}
