package app.pool
