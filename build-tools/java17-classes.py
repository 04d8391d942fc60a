#!/usr/bin/env python3
"""java17-classes.py <target>: FlexibleAdapter 5.1.0 (eu.davidea) is served marked as Java 21 bytecode
but uses nothing past Java 8; marks its unpacked classes Java 17 so the Java 17 test JVM loads them."""
import os, sys
for top in ('aar-classes', 'classes'):
    for root, _, files in os.walk(os.path.join(sys.argv[1], top, 'eu', 'davidea')):
        for name in files:
            if name.endswith('.class'):
                path = os.path.join(root, name)
                data = bytearray(open(path, 'rb').read())
                if data[6] * 256 + data[7] > 61:
                    data[6:8] = bytes([0, 61])
                    open(path, 'wb').write(data)
