/*
 * Holds a value and pushes every assignment, even an unchanged one, to a BehaviorSubject that
 * replays the latest value.
 */
package com.galvoto.global.helpers

import io.reactivex.rxjava3.subjects.BehaviorSubject

class Variable<T : Any>(defaultValue: T) {

       var value: T = defaultValue
                set(value) {
                    field = value
                    observable.onNext(value)
                }

         val observable = BehaviorSubject.createDefault(defaultValue)


      /**
       * Re-emits the current value, for example after its contents changed without reassignment.
       */
      fun update(){
                observable.onNext(value)
    }
}
