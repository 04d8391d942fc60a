package com.galvoto.global.testing

/**
 * A store a screen can be handed in place of its own (through SuperFragment's testing bundle);
 * testingMethod names the request it is to answer.
 */
interface TestingStoreCallbacks {
    var testingMethod: String?
}
