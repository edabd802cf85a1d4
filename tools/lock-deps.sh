#!/usr/bin/env bash
# Prints the <dependency> lock for pom.xml (paste between the "generated" comments).
# Edit the roots here, never the generated list by hand.
cd "$(dirname "$0")" && exec python3 aar-lock.py \
  --bom androidx.compose:compose-bom:2025.09.00 \
  androidx.compose.runtime:runtime-android:1.9.3 \
  androidx.compose.ui:ui-android:1.9.3 \
  androidx.compose.foundation:foundation-android:1.9.4 \
  androidx.compose.material3:material3-android:1.4.0 \
  androidx.compose.material:material-icons-core-android:1.7.8 \
  androidx.compose.material:material-icons-extended-android:1.7.8 \
  androidx.activity:activity-compose:1.10.1 \
  androidx.appcompat:appcompat:1.7.1 \
  androidx.exifinterface:exifinterface:1.4.1 \
  androidx.lifecycle:lifecycle-runtime-compose-android:2.9.4 \
  androidx.lifecycle:lifecycle-viewmodel-compose-android:2.9.4 \
  com.google.dagger:hilt-android:2.57.2 \
  io.coil-kt:coil-compose:2.7.0 \
  com.google.code.gson:gson:2.13.2 \
  com.squareup.retrofit2:retrofit:2.11.0 \
  com.squareup.retrofit2:converter-gson:2.11.0 \
  com.google.zxing:core:3.5.3 \
  com.journeyapps:zxing-android-embedded:4.3.0 \
  androidx.constraintlayout:constraintlayout-compose-android:1.1.1 \
  androidx.fragment:fragment-ktx:1.8.9 \
  com.kongzue.dialogx:DialogX:0.0.49 \
  org.jetbrains.kotlin:kotlin-stdlib:2.2.21 \
  --test junit:junit:4.13.2 \
  --with org.robolectric:robolectric:4.18.1
